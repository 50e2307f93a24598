/*
 * Contact screen with two buttons that act as a two-way toggle between two info panels.
 * onCreateView binds the views and paints pcoBtn in the selected colours, primary background with
 * white text, but sets no panel visibility. onViewCreated then wires both buttons. Each click
 * restyles both buttons and shows its own panel while hiding the other.
 */
package cvu.hemodialivet.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;

public class ContactFragment extends BaseFragment {

    @BindView(R.id.pcoBtn)Button pcoBtn;
    @BindView(R.id.hemodialivetBtn)Button hemodialivetBtn;
    @BindView(R.id.pcoLayoutInfo)LinearLayout pcoLayoutInfo;
    @BindView(R.id.hemodialivetLayoutInfo)LinearLayout hemodialivetLayoutInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contact_fragment, container, false);
        ButterKnife.bind(this, rootView);
        pcoBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        pcoBtn.setTextColor(getResources().getColor(R.color.white));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are attached here, after onCreateView has bound the fields, so the buttons are
        // non-null. Each click sets all four views outright rather than flipping them, so repeated
        // taps on the same button change nothing further.
        pcoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pcoBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                pcoBtn.setTextColor(getResources().getColor(R.color.white));
                hemodialivetBtn.setBackgroundColor(getResources().getColor(R.color.white));
                hemodialivetBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                hemodialivetLayoutInfo.setVisibility(View.GONE);
                pcoLayoutInfo.setVisibility(View.VISIBLE);
            }
        });

        // This handler mirrors the pco handler: hemodialivetBtn takes the selected colours, pcoBtn
        // takes the white background with primary text, and only the hemodialivet panel stays
        // visible.
        hemodialivetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pcoBtn.setBackgroundColor(getResources().getColor(R.color.white));
                pcoBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                hemodialivetBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                hemodialivetBtn.setTextColor(getResources().getColor(R.color.white));
                pcoLayoutInfo.setVisibility(View.GONE);
                hemodialivetLayoutInfo.setVisibility(View.VISIBLE);
            }
        });
    }
}
