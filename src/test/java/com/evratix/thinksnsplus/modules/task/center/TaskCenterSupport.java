package com.evratix.thinksnsplus.modules.task.center;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** What the task center's tests share. */
public final class TaskCenterSupport {
    private TaskCenterSupport() {
    }

    /** Logs the user in with the site's configuration as the start loads it. */
    public static void login(AppTestRule app, long userId) {
        app.loginAs(userId);
        AppConfigDataHandler.getInstance().setSystemConfigBean(new Gson().fromJson(app.server.store.settings.get("system_config"), SystemConfigBean.class));
    }

    /** The text of the snack message shown last on the screen. */
    public static String snack(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    /** Now, as the server writes its times. */
    public static String utcNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** A picture as the photo selector hands it back: a file in the cache. */
    public static ImageBean picture(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageBean image = new ImageBean();
        image.setImgUrl(file.getPath());
        return image;
    }
}
