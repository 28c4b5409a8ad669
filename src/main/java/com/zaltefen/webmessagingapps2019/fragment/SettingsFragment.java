/*
 * Builds a single SwitchCompat in code as the whole fragment view; it shows and changes the call
 * screen's flash setting through the shared FlashManager.
 */
package com.zaltefen.webmessagingapps2019.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bridetor.colorcallscreen.util.FlashManager;
import com.zaltefen.webmessagingapps2019.R;

/**
 * The user's own settings: the call screen's flash switch.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FlashManager flashManager = FlashManager.getInstance(requireContext());
        SwitchCompat flashSwitch = new SwitchCompat(requireContext());
        flashSwitch.setText(R.string.ccs_flash);
        // The checked state is set before the listener is attached, so showing the stored value
        // does not call setFlashEnabled.
        flashSwitch.setChecked(flashManager.isFlashEnabled());
        flashSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                flashManager.setFlashEnabled(isChecked);
            }
        });
        return flashSwitch;
    }
}
