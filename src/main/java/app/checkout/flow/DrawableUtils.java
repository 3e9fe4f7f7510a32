/*
 * Composes a resource icon with a count badge and flattens the result into a BitmapDrawable.
 * createDrawable builds the badge, createLayeredDrawable decodes the icon and stacks the badge
 * over it, and createInsetDrawable places the badge in a top corner of a transparent bitmap sized
 * to the icon. Each stage draws into a fresh ARGB_8888 bitmap, so the returned drawables hold no
 * link to the layers that made them.
 */
package app.checkout.flow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.NonNull;

import badge.TextDrawable;
import app.res.ResourceIds2;

public class DrawableUtils {

    public static BitmapDrawable createDrawable(Context context,
                                                        int bitmap_id,
                                                        int number)
    {
        Drawable icon = new TextDrawable.Builder()
                .setType(1)
                .setCount(number)
                .build();
        return createLayeredDrawable(context,
                bitmap_id,
                icon);
    }

    @NonNull
    public static BitmapDrawable createInsetDrawable(Context context,
                                                     int iconWidth,
                                                     int iconHeight,
                                                     Drawable insetDrawable) {
        Drawable[] layers = new Drawable[1];
        layers[0] = insetDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        // Pushes the badge to the top corner on the trailing side: without is_rtl the left inset
        // takes the spare width, with it the right inset does, and the bottom inset takes the
        // spare height. A 96x96 icon with a 32x32 badge gives left 64 and bottom 64, so the badge
        // fills the top-right 32x32; an inset stays 0 when the badge is not smaller than the icon.
        layerDrawable.setLayerInset(
                0,
                !context.getResources().getBoolean(ResourceIds2.is_rtl) && iconWidth > insetDrawable.getIntrinsicWidth() ? iconWidth - insetDrawable.getIntrinsicWidth() : 0,
                0,
                context.getResources().getBoolean(ResourceIds2.is_rtl) &&  iconWidth > insetDrawable.getIntrinsicWidth() ? iconWidth - insetDrawable.getIntrinsicWidth() : 0,
                iconHeight > insetDrawable.getIntrinsicHeight() ? iconHeight - insetDrawable.getIntrinsicHeight() : 0
        );

        Bitmap canvasBitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);

        layerDrawable.setBounds(0, 0, iconWidth, iconHeight);
        layerDrawable.draw(new Canvas(canvasBitmap));

        return new BitmapDrawable(context.getResources(), canvasBitmap);
    }

    public static BitmapDrawable createLayeredDrawable(Context context,
                                                       int bitmapIcon,
                                                       Drawable insetIcon) {

        // The decoded icon's intrinsic size sets the size of the badge layer and of the final
        // bitmap.
        BitmapDrawable mainIcon = new BitmapDrawable(context.getResources(),
                BitmapFactory.decodeResource(context.getResources(), bitmapIcon));

        Drawable[] layers = new Drawable[2];
        layers[0] = mainIcon;
        layers[1] = createInsetDrawable(context,mainIcon.getIntrinsicWidth(),mainIcon.getIntrinsicHeight(),insetIcon);

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setBounds(0,0,mainIcon.getIntrinsicWidth(),mainIcon.getIntrinsicHeight());

        layerDrawable.setLayerInset(0, 0, 0, 0, 0);

        layerDrawable.setLayerInset(
                1,
                0,
                0,
                0,
                0
        );

        final Bitmap canvasBitmap = Bitmap.createBitmap(mainIcon.getIntrinsicWidth(),
                mainIcon.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        layerDrawable.draw(new Canvas(canvasBitmap));

        return new BitmapDrawable(context.getResources(), canvasBitmap);
    }
}
