/*
 * Inflates the fragment_official_template layout and shows it without adding any logic.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvonor.sjgl.timemanagement.R;

public class OfficialTemplateFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_official_template,container,false);
    }
}
