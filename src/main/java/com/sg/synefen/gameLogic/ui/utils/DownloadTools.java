/*
 * Loads a local image file into a scaled, touchable MyImage if the file exists.
 */
package com.sg.synefen.gameLogic.ui.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.synefen.core.actor.MyImage;

public class DownloadTools {
    /**
     * Returns null when test.jpg is missing, so callers must check the result.
     */
    public MyImage getImage() {
        MyImage image = null;
        FileHandle file = Gdx.files.local("test.jpg");
        String pathString = file.file().getPath();
        System.out.println(file.exists() + "=========" + pathString);
        if (file.exists()) {
            Texture texture = new Texture(file);
            TextureRegion region = new TextureRegion(texture);
            // Flips the region vertically before it is wrapped in the image.
            region.flip(false, true);
            // Placed at 604, 280 and shown at 0.38 scale.
            image = new MyImage(region, 604, 280,"",0, Touchable.enabled);
            image.setScale(0.38f);
        }
        return image;
    }
}
