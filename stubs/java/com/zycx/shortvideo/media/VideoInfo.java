// Stand-in for the short-video module's VideoInfo (com.zycx.shortvideo.media): a recorded or chosen
// video, passed between screens by its file path.
package com.zycx.shortvideo.media;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
