package com.bridetor.wastickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Serves the app's sticker packs to WhatsApp: metadata (all packs, or metadata/ID for one),
 * stickers/ID (a pack's files and emojis) and stickers_asset/ID/FILE (the image itself).
 * Read only.
 */
public class StickerContentProvider extends ContentProvider {
    private static final int METADATA = 1;
    private static final int METADATA_FOR_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;

    private static final String[] METADATA_COLUMNS = {
            "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
            "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version",
            "whatsapp_will_not_cache_stickers", "animated_sticker_pack"};

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        String authority = StickerPack.authority(getContext());
        matcher.addURI(authority, "metadata", METADATA);
        matcher.addURI(authority, "metadata/*", METADATA_FOR_PACK);
        matcher.addURI(authority, "stickers/*", STICKERS);
        matcher.addURI(authority, "stickers_asset/*/*", STICKERS_ASSET);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = matcher.match(uri);
        String id = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(match == STICKERS
                ? new String[]{"sticker_file_name", "sticker_emoji"} : METADATA_COLUMNS);
        for (StickerPack pack : StickerPack.loadAll(getContext())) {
            if (match == METADATA || (match == METADATA_FOR_PACK && pack.identifier.equals(id))) {
                cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                        "", "", "", "", "", "", "1", 0, 0});
            } else if (match == STICKERS && pack.identifier.equals(id)) {
                for (String[] sticker : pack.stickers) {
                    cursor.addRow(sticker);
                }
            }
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        if (matcher.match(uri) != STICKERS_ASSET) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            return getContext().getAssets().openFd(segments.get(1) + "/" + segments.get(2));
        } catch (IOException e) {
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        String authority = StickerPack.authority(getContext());
        switch (matcher.match(uri)) {
            case METADATA:
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + authority + "." + uri.getPathSegments().get(0);
            case METADATA_FOR_PACK:
                return "vnd.android.cursor.item/vnd." + authority + ".metadata";
            case STICKERS_ASSET:
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
