/*
 * List adapter that turns each string into a tag and content row by splitting at the first comma,
 * reusing recycled row views. When isNormal is false, rows 0 and 7 are drawn differently: info
 * background colour, flag visible, content hidden.
 */
package com.allenex.lib.other_module.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.other_module.R;

import java.util.Arrays;
import java.util.List;

public class PersonInfoAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;
    private Boolean isNormal;


    public PersonInfoAdapter(Context context, List<String> data, Boolean isNormal) {
        this.context = context;
        this.data = data;
        this.isNormal = isNormal;
    }

    @Override
    public int getCount() {
        return data.size();
    }
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(int position, View v, ViewGroup parent)  {
        if(v==null){
            v = View.inflate(context,R.layout.person_info_listitem,null);
        }
        BaseTextView tagName = (BaseTextView)v.findViewById(R.id.tagName);
        BaseTextView contentName = (BaseTextView)v.findViewById(R.id.contentName);
        BaseTextView flag = (BaseTextView)v.findViewById(R.id.flag1);
        // The limit of 2 keeps later commas in the content. For example, "a,b,c" gives tag a and
        // content b,c, while a string with no comma sets only the tag and clears the content.
        List<String> singleString = Arrays.asList(data.get(position).split(",", 2));
        if(singleString.size()>1){
            contentName.setText(singleString.get(1));
            tagName.setText(singleString.get(0));
        }else if(singleString.size()>0){
            tagName.setText(singleString.get(0));
            contentName.setText("");
        }

        // Both branches set the background, flag and content visibility, so a recycled view never
        // keeps another row's styling. isNormal is a Boolean, so a null value would throw when
        // unboxed here.
        if (!isNormal && (position==0||position==7)){

            v.setBackgroundColor(ContextCompat.getColor(context, com.allenex.lib.base_module.R.color.cInfoBackColor));
            flag.setVisibility(View.VISIBLE);
            contentName.setVisibility(View.INVISIBLE);
        }else {
            v.setBackgroundColor(ContextCompat.getColor(context, com.allenex.lib.base_module.R.color.white));
            flag.setVisibility(View.INVISIBLE);
            contentName.setVisibility(View.VISIBLE);
        }

        return v;
    }

    private View view1,view2;

}
