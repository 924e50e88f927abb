// Stand-in for MPAndroidChart's Description (not drawn here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
