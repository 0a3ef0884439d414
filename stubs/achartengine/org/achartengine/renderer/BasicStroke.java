// Stand-in for the achartengine charting library: the line strokes that Profile names.
package org.achartengine.renderer;

public class BasicStroke {
	/**
	 * The library also has DASHED and DOTTED, and each of its strokes holds cap, join and dash
	 * settings.
	 */
	public static final BasicStroke SOLID = new BasicStroke();
}
