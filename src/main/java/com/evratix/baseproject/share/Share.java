package com.evratix.baseproject.share;

/**
 * What an item of a share sheet does, besides sharing.
 */
public enum Share {
    DOWNLOAD,
    DELETE,
    REPORT,
    DISABLEUSER,
    BLACKLIST,
    CLASSIFY,
    STICKTOP
}
