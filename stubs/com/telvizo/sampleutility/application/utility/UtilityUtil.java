package com.telvizo.sampleutility.application.utility;

import java.io.File;

import com.telvizo.cgh.util.CGHUtil;

/**
 * Stand-in for the host's sample utility: where the feature-extraction software is installed. The
 * folder comes from the setting FELocationPath (default "FeatureExtraction" in the working folder).
 */
public class UtilityUtil {

    /**
     * @return the feature-extraction folder, ending with a separator
     */
    public static String getFELocationPath() {
        String path = CGHUtil.getProperty("FELocationPath", "FeatureExtraction");
        if (!path.endsWith("/") && !path.endsWith("\\")) {
            path += File.separator;
        }
        return path;
    }
}
