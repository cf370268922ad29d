// Stand-in for the BubbleLayout library's ArrowDirection (com.daasuu:BubbleLayout is not served).
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
}
