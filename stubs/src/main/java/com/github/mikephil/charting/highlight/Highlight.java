// Stand-in for MPAndroidChart's Highlight (library not served here): the stand-in chart never
// highlights, so it carries nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
