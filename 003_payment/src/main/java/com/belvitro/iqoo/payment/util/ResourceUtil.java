package com.belvitro.iqoo.payment.util;

import android.content.Context;

/**
 * Looks up ids by name in the context's own package. getIdentifier returns 0 when the name or type
 * is not found, so callers should check for 0 before using the id.
 */
public class ResourceUtil {

    /**
     * Get the layout id
     * 
     * @param context
     * @param layoutName
     * @return int
     */
    public static int getLayoutId(Context context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout",
                context.getPackageName());
    }

    /**
     * Get the string id
     * 
     * @param context
     * @param stringName
     * @return int
     */
    public static int getStringId(Context context, String stringName) {
        return context.getResources().getIdentifier(stringName, "string",
                context.getPackageName());
    }

    /**
     * Get the drawable id
     * 
     * @param context
     * @param drawableName
     * @return int
     */
    public static int getDrawableId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable",
                context.getPackageName());
    }

    /**
     * Get the style id
     * 
     * @param context
     * @param styleName
     * @return int
     */
    public static int getStyleId(Context context, String styleName) {
        // ResourceGetter has no style counterpart, so style lookups come here directly.
        return context.getResources().getIdentifier(styleName, "style",
                context.getPackageName());
    }

    /**
     * Get the id id
     * 
     * @param context
     * @param idName
     * @return int
     */
    public static int getId(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "id",
                context.getPackageName());
    }

    /**
     * Get the color id
     * 
     * @param context
     * @param colorName
     * @return int
     */

    public static int getColorId(Context context, String colorName) {
        return context.getResources().getIdentifier(colorName, "color",
                context.getPackageName());
    }

    /**
     * Get the array id
     * 
     * @param context
     * @param arrayName
     * @return int  
     */
    public static int getArrayId(Context context, String arrayName) {
        return context.getResources().getIdentifier(arrayName, "array",
                context.getPackageName());
    }

}
