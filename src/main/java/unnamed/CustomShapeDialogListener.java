/*
 * Click handler that opens a Custom Shape dialog for picking an aspect ratio. Each click builds a
 * new dialog holding an ARSelectionView preview that starts at 1:1, with a centered TextView
 * showing its ratio. It also wires width and height seek bars whose listeners,
 * RatioWidthSeekListener and RatioHeightSeekListener, rewrite the preview's ratio and label.
 * Tapping the preview runs ConfirmShapeListener, which applies the ratio to the collage and closes
 * both this dialog and the one stored in the dialog field.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvolia.umash.app.aphelion.view.ARSelectionView;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

public class CustomShapeDialogListener implements View.OnClickListener {

    final EditorFragment editorFragment;
    /**
     * The dialog this listener was opened from; ConfirmShapeListener dismisses it through this
     * field after a successful resize, and onClick's local dialog shadows it.
     */
    final Dialog dialog;

    public CustomShapeDialogListener(EditorFragment editorFragment, Dialog dialog) {
        this.editorFragment = editorFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick (View v) {
        // Define the dialog
        final Dialog dialog = new Dialog(editorFragment.getActivity());
        dialog.setContentView(R.layout.dialog_set_shape);
        dialog.setTitle("Custom Shape");
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation1);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_material);

        // Initialize all components in the dialog, get their references
        final LinearLayout shapeContainer = (LinearLayout) dialog.findViewById(R.id.shape_container);
        final SeekBar seekWidth = (SeekBar) dialog.findViewById(R.id.sb_ratio_width);
        final SeekBar seekHeight = (SeekBar) dialog.findViewById(R.id.sb_ratio_height);

        // Get the size of the shape preview and create a 1:1 selection view with it
        int size = (int) editorFragment.getResources().getDimension(R.dimen.size_dialog_shape);
        // The preview is built with ratio 1:1, label "1:1" and the dimension resource as its size;
        // the seek bars below start at 1 to agree with this.
        final ARSelectionView selectionView1 = new ARSelectionView(editorFragment.getActivity(),
                1,
                1,
                "1:1",
                size);

        // Define your layout params
        RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams rlp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are a fifth of the preview size on every side, e.g. 40 px each for a size of 200
        // px, with integer division dropping any remainder.
        rlp2.setMargins(size / 5,
                size / 5,
                size / 5,
                size / 5);

        // Customize the selection view
        selectionView1.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        selectionView1.setPadding(size,
                size,
                size,
                size);

        // The holder stacks the description over the preview so the ratio text sits in the middle
        // of the shape.
        final RelativeLayout relativeLayoutHolder = new RelativeLayout(editorFragment.getActivity());
        relativeLayoutHolder.setLayoutParams(rlp1);
        relativeLayoutHolder.setGravity(Gravity.CENTER);
        relativeLayoutHolder.addView(selectionView1,
                rlp2);

        final TextView description = new TextView(editorFragment.getActivity());
        description.setText(selectionView1.description);
        description.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, the value addRule expects for verb-only rules such as
        // CENTER_IN_PARENT.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        relativeLayoutHolder.addView(description,
                layoutParams);

        LinearLayout.LayoutParams lllp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp1.setMargins(size / 5,
                size / 5,
                size / 5,
                size / 5);
        shapeContainer.addView(relativeLayoutHolder,
                lllp1);
        // The bars run from 0 to 25, and the ratio listeners push 0 back to 1, so the preview
        // never gets a zero side. Progress is set before the listener is attached, so these
        // initial values do not trigger it.
        seekWidth.setMax(25);
        seekWidth.setProgress(1);
        seekWidth.setOnSeekBarChangeListener(new RatioWidthSeekListener(this, seekWidth, selectionView1, description));
        seekHeight.setMax(25);
        seekHeight.setProgress(1);
        seekHeight.setOnSeekBarChangeListener(new RatioHeightSeekListener(this, seekHeight, selectionView1, description));
        // Passing this gives ConfirmShapeListener the editor and the outer dialog, while the local
        // dialog is passed as the one to close first.
        selectionView1.setOnClickListener(new ConfirmShapeListener(this, selectionView1, dialog));

        // Show your dialog
        dialog.show();
    }
}
