package com.calvolia.umash.app.aphelion.dependencies.rendering;

import com.calvolia.umash.app.dependencies.interfaces.IRenderable;
import com.calvolia.umash.app.dependencies.interfaces.ITickable;

/** Base for objects that are ticked and rendered by a Renderer */
public abstract class Renderable implements IRenderable, ITickable
{

}
