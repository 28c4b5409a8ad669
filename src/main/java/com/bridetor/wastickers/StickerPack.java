package com.bridetor.wastickers;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * A sticker pack shipped with the app: contents.json in the assets lists the packs, and each
 * pack's tray image and stickers lie in the assets folder named by its identifier.
 */
public class StickerPack {
    public final String identifier;
    public final String name;
    public final String publisher;
    public final String trayImageFile;
    /** Each sticker as its file name and its emojis joined by commas. */
    public final List<String[]> stickers = new ArrayList<>();

    StickerPack(JSONObject json) throws JSONException {
        identifier = json.getString("identifier");
        name = json.getString("name");
        publisher = json.getString("publisher");
        trayImageFile = json.getString("tray_image_file");
        JSONArray array = json.getJSONArray("stickers");
        for (int i = 0; i < array.length(); i++) {
            JSONObject sticker = array.getJSONObject(i);
            JSONArray emojis = sticker.getJSONArray("emojis");
            StringBuilder joined = new StringBuilder();
            for (int j = 0; j < emojis.length(); j++) {
                joined.append(j == 0 ? "" : ",").append(emojis.getString(j));
            }
            stickers.add(new String[]{sticker.getString("image_file"), joined.toString()});
        }
    }

    /** The asset path of one of this pack's files. */
    public String assetPath(String fileName) {
        return identifier + "/" + fileName;
    }

    /**
     * Reads every pack from the assets' contents.json, which ships with the app: a fault there
     * is the build's, so it is thrown unchecked.
     */
    public static List<StickerPack> loadAll(Context context) {
        List<StickerPack> packs = new ArrayList<>();
        try (InputStream in = context.getAssets().open("contents.json")) {
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            JSONArray array = new JSONObject(text).getJSONArray("sticker_packs");
            for (int i = 0; i < array.length(); i++) {
                packs.add(new StickerPack(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("contents.json cannot be read", e);
        }
        return packs;
    }

    /** The authority of StickerContentProvider, which serves the packs to WhatsApp. */
    public static String authority(Context context) {
        return context.getPackageName() + ".stickercontentprovider";
    }
}
