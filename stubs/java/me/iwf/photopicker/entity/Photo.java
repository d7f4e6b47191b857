// Stand-in for PhotoPicker's Photo (me.iwf.photopicker.entity): one picked image, by its path.
// Written with the framework (ImageBean.imageBean2Photo) until the stubs branch brings its own.
package me.iwf.photopicker.entity;

import java.io.Serializable;

public class Photo implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
