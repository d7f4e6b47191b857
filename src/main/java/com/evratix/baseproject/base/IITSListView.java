package com.evratix.baseproject.base;

/**
 * What changed in a list row, for a refresh that redraws only that part.
 */
public interface IITSListView {
    int REFRESH_ALL = 0;
    int REFRESH_LIKE = 1;
    int REFRESH_COMMENT = 2;
    int REFRESH_USERFOLLOW = 3;
}
