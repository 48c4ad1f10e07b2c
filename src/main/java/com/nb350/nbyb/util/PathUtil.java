package com.nb350.nbyb.util;

import com.nb350.nbyb.application.NbybApplication;

import java.io.File;

/**
 * 应用文件目录
 */
public class PathUtil {

    /**
     * The app's private files dir, ending with a separator so a file name can be appended.
     */
    public static String getRootDir() {
        return NbybApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator;
    }
}
