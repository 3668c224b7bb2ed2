/*
 * Forwards each lookup to the ResourceUtil method for the matching resource type, turning a
 * resource name into its generated int id within the context's own package. Android returns 0 when
 * no resource of that name and type exists, so callers must treat 0 as not found.
 */
package com.belvitro.iqoo.payment.util;

import android.content.Context;

public class ResourceGetter {

    public ResourceGetter() {
    }

    /**
     * Resolves names of type "id" only, not ids of other resource types.
     */
    public static int getIdResource(Context context, String resourceName)  {
        return ResourceUtil.getId(context, resourceName);
    }

    public static int getStringResource(Context context, String resourceName) {
        return ResourceUtil.getStringId(context, resourceName);
    }

    public static int getLayoutResource(Context context, String resourceName)  {
        return ResourceUtil.getLayoutId(context, resourceName);
    }

    public static int getDrawableResource(Context context, String resourceName) {
        return ResourceUtil.getDrawableId(context, resourceName);
    }

    public static int getArrayResource(Context context, String resourceName) {
        return ResourceUtil.getArrayId(context, resourceName);
    }
    
    public static int getColorResource(Context context, String resourceName) {
        return ResourceUtil.getColorId(context, resourceName);
    }
}
