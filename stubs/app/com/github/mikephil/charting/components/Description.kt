// Stand-in for MPAndroidChart's Description (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components

class Description : ComponentBase()
