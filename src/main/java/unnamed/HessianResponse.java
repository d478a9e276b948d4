/*
 * Fills a determinant-of-Hessian response map from an integral image, which may be float or int,
 * sampling every `sample` image pixels and using box approximations of the second derivatives for
 * a filter of side `filter`. Each image type has a border pass and a box pass, and both derive the
 * same startIndex. The border pass computes the startIndex outermost columns and rows on each side
 * through IntegralKernel convolution. The box pass computes the remaining inner rectangle from
 * running integral-image indexes. Both write Dxx·Dyy·invArea² − 0.81·(Dxy·invArea)², so running
 * both covers the map.
 */
package unnamed;

public class HessianResponse {
    // Border pixels, evaluated with sparse kernel convolution
    public static void computeHessianDeterminants(FloatImage integImg, int sample, int filter, FloatImage responseMap) {
        int width = responseMap.width;
        int height = responseMap.height;
        // The three kernels are built once per call and reused for every border pixel.
        IntegralKernel DHessian_1 = DerivativeKernels.kernelXX(filter, null);
        IntegralKernel DHessian_2 = DerivativeKernels.kernelYY(filter, null);
        IntegralKernel DHessian_3 = DerivativeKernels.kernelXY(filter, null);
        int w = filter / 2;
        // border is the smallest multiple of sample strictly greater than w+1, and startIndex is
        // that multiple divided by sample. For filter 9 (w 4) and sample 2: (2 − 5%2 + 5)/2 = 6/2
        // = 3. With sample 1 it is (1 − 0 + 5)/1 = 6.
        int startIndex = (sample - (w + 1) % sample + (w + 1)) / sample;
        // filter*filter is an int product, converted to float only for the division, so filter 9
        // gives 1/81.
        float invArea = 1.0f / (filter * filter);
        // First pass: every row, with its left and right strips, corner pixels included.
        for (int y = 0; y < height; y++) {
            int sampleY = y * sample;
            for (int x = 0; x < startIndex; x++) {
                // Output coordinates are (x, y), while the kernel is centred on the image point
                // (x·sample, y·sample).
                computeBorderPixel(integImg, responseMap, DHessian_1, DHessian_2, DHessian_3, invArea, y, sampleY, x, x * sample);
            }
            for (int x = width - startIndex; x < width; x++) {
                computeBorderPixel(integImg, responseMap, DHessian_1, DHessian_2, DHessian_3, invArea, y, sampleY, x, x * sample);
            }
        }
        // Second pass: only the inner columns, so corner pixels written by the first pass are not
        // computed again.
        for (int x = startIndex; x < width - startIndex; x++) {
            int sampleX = x * sample;
            for (int y = 0; y < startIndex; y++) {
                computeBorderPixel(integImg, responseMap, DHessian_1, DHessian_2, DHessian_3, invArea, y, y * sample, x, sampleX);
            }
            for (int y = height - startIndex; y < height; y++) {
                computeBorderPixel(integImg, responseMap, DHessian_1, DHessian_2, DHessian_3, invArea, y, y * sample, x, sampleX);
            }
        }
    }

    // Determinant of the Hessian with a 0.9 weight on Dxy (0.81 = 0.9 * 0.9)
    private static void computeBorderPixel(FloatImage integImg, FloatImage responseMap, IntegralKernel DHessian_1, IntegralKernel DHessian_2, IntegralKernel DHessian_3, float invArea, int y, int sampleY, int x, int sampleX) {
        float Dxx = IntegralOps.convolveSparse(integImg, DHessian_1, sampleX, sampleY);
        float Dyy = IntegralOps.convolveSparse(integImg, DHessian_2, sampleX, sampleY);
        // Dxy is scaled before squaring, so its square carries invArea² like the Dxx·Dyy product.
        float Dxy = IntegralOps.convolveSparse(integImg, DHessian_3, sampleX, sampleY) * invArea;
        responseMap.set(x, y, Dxx * invArea * (Dyy * invArea) - 0.81f * Dxy * Dxy);
    }

    // Border pixels, evaluated with sparse kernel convolution
    public static void computeHessianDeterminantsIntegral(IntImage integImg, int sample, int filter, FloatImage responseMap) {
        int width = responseMap.width;
        int height = responseMap.height;
        // Same strip layout and startIndex as the float border pass, reading an IntImage instead.
        IntegralKernel DHessian_1 = DerivativeKernels.kernelXX(filter, null);
        IntegralKernel DHessian_2 = DerivativeKernels.kernelYY(filter, null);
        IntegralKernel DHessian_3 = DerivativeKernels.kernelXY(filter, null);
        int w = filter / 2;
        int startIndex = (sample - (w + 1) % sample + (w + 1)) / sample;
        float invArea = 1.0f / (filter * filter);
        for (int y = 0; y < height; y++) {
            int sampleY = y * sample;
            for (int x = 0; x < startIndex; x++) {
                computeBorderPixel(integImg, responseMap, DHessian_1, DHessian_2, DHessian_3, invArea, y, sampleY, x, x * sample);
            }
            for (int x = width - startIndex; x < width; x++) {
                computeBorderPixel(integImg, responseMap, DHessian_1, DHessian_2, DHessian_3, invArea, y, sampleY, x, x * sample);
            }
        }
        for (int x = startIndex; x < width - startIndex; x++) {
            int sampleX = x * sample;
            for (int y = 0; y < startIndex; y++) {
                computeBorderPixel(integImg, responseMap, DHessian_1, DHessian_2, DHessian_3, invArea, y, y * sample, x, sampleX);
            }
            for (int y = height - startIndex; y < height; y++) {
                computeBorderPixel(integImg, responseMap, DHessian_1, DHessian_2, DHessian_3, invArea, y, y * sample, x, sampleX);
            }
        }
    }

    // Determinant of the Hessian with a 0.9 weight on Dxy (0.81 = 0.9 * 0.9)
    private static void computeBorderPixel(IntImage integImg, FloatImage responseMap, IntegralKernel DHessian_1, IntegralKernel DHessian_2, IntegralKernel DHessian_3, float invArea, int y, int sampleY, int x, int sampleX) {
        // The int convolution results become float on assignment, before any scaling.
        float Dxx = IntegralOps.convolveSparseInt(integImg, DHessian_1, sampleX, sampleY);
        float Dyy = IntegralOps.convolveSparseInt(integImg, DHessian_2, sampleX, sampleY);
        float Dxy = IntegralOps.convolveSparseInt(integImg, DHessian_3, sampleX, sampleY) * invArea;
        responseMap.set(x, y, Dxx * invArea * (Dyy * invArea) - 0.81f * Dxy * Dxy);
    }

    // Inner pixels, evaluated directly from box sums of the integral image
    public static void computeBoxHessianDeterminants(FloatImage integImg, int sample, int filter, FloatImage responseMap) {
        int width = responseMap.width;
        int height = responseMap.height;
        float invArea = 1.0f / (filter * filter);
        // For filter 9 these give w3 3, l 5, w 4 and l_2 2.
        int w3 = filter / 3;
        int l = filter - w3 - 1;
        int w = filter / 2;
        int l_2 = l / 2;
        int w3x2 = w3 * 2;
        int w3x3 = w3 * 3;
        // Row offsets of w3, 2·w3 and 3·w3 integral-image rows, used to step the Dyy lobes
        // vertically.
        int wStep = w3 * integImg.stride;
        int wStep2 = wStep * 2;
        int wStep3 = wStep * 3;
        // offset = border − w − 1 lies in 1..sample and puts the first window column at sampleX −
        // w − 1 when x = startIndex. For filter 9 and sample 2: border 6, offset 1, startIndex 3,
        // sampleX 6, first column 1.
        int border = sample - (w + 1) % sample + (w + 1);
        int startIndex = border / sample;
        int offset = border - w - 1;
        int endYRight = height - startIndex;
        int endXRight = width - startIndex;
        // Only the inner rectangle is covered; the border pass fills the rest.
        for (int y = startIndex; y < endYRight; y++) {
            int sampleY = y * sample;
            // Flat output index of pixel (startIndex, y), advanced by one per x.
            int resIndex = responseMap.startIndex + responseMap.stride * y + startIndex;
            // The Dxx corner rows are sampleY − l_2 − 1 and l rows below it, so the lobes span
            // rows sampleY − l_2 to sampleY − l_2 − 1 + l. For filter 9 that is sampleY − 2 to
            // sampleY + 2.
            int xxTop = integImg.startIndex + (sampleY - l_2 - 1) * integImg.stride + offset;
            int xxBottom = xxTop + integImg.stride * l;
            // The Dyy window is the transpose: corner row sampleY − w − 1 and corner column
            // sampleX − l_2 − 1, l columns wide.
            int yyLeft = integImg.startIndex + (sampleY - w - 1) * integImg.stride + (w - l_2) + offset;
            // Dxy corner rows: xyTop at sampleY − w3 − 1, xyUpper at sampleY − 1, xyLower at
            // sampleY and xyBottom at sampleY + w3. The base column is sampleX − w3 − 1, so the
            // quadrants span rows sampleY − w3 to sampleY − 1 and sampleY + 1 to sampleY + w3,
            // skipping the centre row.
            int xyTop = (sampleY - w3 - 1) * integImg.stride + integImg.startIndex + (w - w3) + offset;
            int xyUpper = xyTop + integImg.stride * w3;
            int xyLower = xyUpper + integImg.stride;
            int xyBottom = integImg.stride * w3 + xyLower;
            int yyRight = yyLeft + l;
            int x = startIndex;
            while (x < endXRight) {
                // Each box sum is D − B − C + A from four integral corners. The full 3·w3-wide
                // band minus three times its middle third gives the outer lobes minus twice the
                // middle lobe.
                float Dxx = integImg.data[xxBottom + w3x3] - integImg.data[xxTop + w3x3] - integImg.data[xxBottom] + integImg.data[xxTop]
                        - 3.0f * (integImg.data[xxBottom + w3x2] - integImg.data[xxTop + w3x2] - integImg.data[xxBottom + w3] + integImg.data[xxTop + w3]);
                // The same lobe arithmetic applied vertically, stepping by whole w3-row blocks.
                float Dyy = integImg.data[yyRight + wStep3] - integImg.data[yyLeft + wStep3] - integImg.data[yyRight] + integImg.data[yyLeft]
                        - 3.0f * (integImg.data[yyRight + wStep2] - integImg.data[yyLeft + wStep2] - integImg.data[yyRight + wStep] + integImg.data[yyLeft + wStep]);
                // Relative to the base column, the right quadrants cover sampleX+1 to sampleX+w3
                // and the left ones cover sampleX−w3 to sampleX−1, leaving the centre column out.
                int rightStart = w3 + 1;
                int rightEnd = rightStart + w3;
                // Top-left quadrant minus top-right quadrant.
                float xyTopSum = integImg.data[xyUpper + w3] - integImg.data[xyTop + w3] - integImg.data[xyUpper] + integImg.data[xyTop]
                        - (integImg.data[xyUpper + rightEnd] - integImg.data[xyTop + rightEnd] - integImg.data[xyUpper + rightStart] + integImg.data[xyTop + rightStart]);
                // Three of the four corner terms of the bottom-right quadrant; its fourth term,
                // data[xyLower + rightStart], is added in the next statement.
                float xyBottomPart = integImg.data[xyBottom + rightEnd] - integImg.data[rightEnd + xyLower] - integImg.data[xyBottom + rightStart];
                // Dxy = top-left − top-right + bottom-right − bottom-left; its sign has no effect,
                // since only its square enters the response.
                float Dxy = (integImg.data[rightStart + xyLower] + xyBottomPart + xyTopSum
                        - (integImg.data[xyBottom + w3] - integImg.data[xyLower + w3] - integImg.data[xyBottom] + integImg.data[xyLower])) * invArea;
                responseMap.data[resIndex] = Dxx * invArea * (Dyy * invArea) - 0.81f * Dxy * Dxy;
                // Every corner index moves sample columns per output pixel, which keeps it aligned
                // with sampleX = x·sample.
                xxTop += sample;
                xxBottom += sample;
                yyLeft += sample;
                yyRight += sample;
                xyTop += sample;
                xyUpper += sample;
                xyLower += sample;
                xyBottom += sample;
                x++;
                resIndex++;
            }
        }
    }

    // Inner pixels, evaluated directly from box sums of the integral image
    public static void computeBoxHessianDeterminantsIntegral(IntImage integImg, int sample, int filter, FloatImage responseMap) {
        int width = responseMap.width;
        int height = responseMap.height;
        float invArea = 1.0f / (filter * filter);
        int w3 = filter / 3;
        int l = filter - w3 - 1;
        int w = filter / 2;
        int l_2 = l / 2;
        int w3x2 = w3 * 2;
        int w3x3 = w3 * 3;
        int wStep = w3 * integImg.stride;
        int wStep2 = wStep * 2;
        int wStep3 = wStep * 3;
        int border = sample - (w + 1) % sample + (w + 1);
        int startIndex = border / sample;
        int offset = border - w - 1;
        int endYRight = height - startIndex;
        int endXRight = width - startIndex;
        for (int y = startIndex; y < endYRight; y++) {
            int sampleY = y * sample;
            int resIndex = responseMap.startIndex + responseMap.stride * y + startIndex;
            int xxTop = integImg.startIndex + (sampleY - l_2 - 1) * integImg.stride + offset;
            int xxBottom = xxTop + integImg.stride * l;
            int yyLeft = integImg.startIndex + (sampleY - w - 1) * integImg.stride + (w - l_2) + offset;
            // The same corner layout as the float box pass: the Dxy base column is sampleX − w3 −
            // 1.
            int xyTop = (sampleY - w3 - 1) * integImg.stride + integImg.startIndex + (w - w3) + offset;
            int xyUpper = xyTop + integImg.stride * w3;
            int xyLower = xyUpper + integImg.stride;
            int xyBottom = integImg.stride * w3 + xyLower;
            int yyRight = yyLeft + l;
            int x = startIndex;
            while (x < endXRight) {
                // Box sums are formed in int arithmetic and then promoted to float, so the lobe
                // weights match the float version.
                float Dxx = (float) (integImg.data[xxBottom + w3x3] - integImg.data[xxTop + w3x3] - integImg.data[xxBottom] + integImg.data[xxTop])
                        - (integImg.data[xxBottom + w3x2] - integImg.data[xxTop + w3x2] - integImg.data[xxBottom + w3] + integImg.data[xxTop + w3]) * 3;
                float Dyy = (float) (integImg.data[yyRight + wStep3] - integImg.data[yyLeft + wStep3] - integImg.data[yyRight] + integImg.data[yyLeft])
                        - (integImg.data[yyRight + wStep2] - integImg.data[yyLeft + wStep2] - integImg.data[yyRight + wStep] + integImg.data[yyLeft + wStep]) * 3;
                int rightStart = w3 + 1;
                int rightEnd = rightStart + w3;
                float xyTopSum = (float) (integImg.data[xyUpper + w3] - integImg.data[xyTop + w3] - integImg.data[xyUpper] + integImg.data[xyTop])
                        - (integImg.data[xyUpper + rightEnd] - integImg.data[xyTop + rightEnd] - integImg.data[xyUpper + rightStart] + integImg.data[xyTop + rightStart]);
                // xyBottomPart is kept as an int; it joins the float xyTopSum in the next
                // expression.
                int xyBottomPart = integImg.data[xyBottom + rightEnd] - integImg.data[rightEnd + xyLower] - integImg.data[xyBottom + rightStart];
                float Dxy = (integImg.data[rightStart + xyLower] + xyBottomPart + xyTopSum
                        - (integImg.data[xyBottom + w3] - integImg.data[xyLower + w3] - integImg.data[xyBottom] + integImg.data[xyLower])) * invArea;
                // The response is stored as float in the same layout used by the border pass, so
                // both passes fill one consistent map.
                responseMap.data[resIndex] = Dxx * invArea * (Dyy * invArea) - 0.81f * Dxy * Dxy;
                xxTop += sample;
                xxBottom += sample;
                yyLeft += sample;
                yyRight += sample;
                xyTop += sample;
                xyUpper += sample;
                xyLower += sample;
                xyBottom += sample;
                x++;
                resIndex++;
            }
        }
    }
}
