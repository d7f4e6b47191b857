package com.evratix.common.utils.recycleviewdecoration;

/**
 * Grid spacing between cells only, no outer padding.
 */
public class GridDecoration extends TGridDecoration {

    public GridDecoration(int width, int height) {
        super(width, height, false);
    }
}
