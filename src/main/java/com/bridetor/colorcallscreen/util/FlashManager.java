package com.bridetor.colorcallscreen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * The flash switch of the call screen (kept in the preferences) and the camera torch it drives
 * while a call rings.
 */
public class FlashManager {
    private final Context context;
    private final SharedPreferences preferences;

    private FlashManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("ccs", Context.MODE_PRIVATE);
    }

    public static FlashManager getInstance(Context context) {
        return new FlashManager(context.getApplicationContext());
    }

    public boolean isFlashEnabled() {
        return preferences.getBoolean("flash_enabled", false);
    }

    public void setFlashEnabled(boolean enabled) {
        preferences.edit().putBoolean("flash_enabled", enabled).apply();
    }

    /**
     * Turns the torch of the first camera with a flash on or off. Before API 23 there is no torch
     * mode, so nothing happens.
     */
    public void setTorch(boolean on) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
