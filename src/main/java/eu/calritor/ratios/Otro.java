package eu.calritor.ratios;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple {@link Fragment} subclass.
 */
public class Otro extends Fragment {


    /**
     * The framework recreates fragments through a public no-argument constructor, so this
     * constructor must stay.
     */
    public Otro() {
        // Required empty public constructor
    }


    /**
     * attachToRoot is false because the container attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.otro_fragment, container, false);
    }


}
