/*
 * Connects the view fields of TimeSettingActivity to the views of its layout, and disconnects them
 * again. bind looks up each of the fourteen ids in the source through the finder and stores the
 * cast view in the matching package-visible field of the target. unbind sets the same fields back
 * to null. The target must already have its layout set, because every lookup here is required.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.view.PickerView;

/**
 * The binder is typed on T, so it serves TimeSettingActivity and any subclass of it, whose
 * inherited fields are filled in the same way.
 */
public class TimeSettingActivity$$ViewBinder<T extends TimeSettingActivity> implements
                ButterKnife.ViewBinder<T>
{
    /**
     * Each pair of calls finds a view by id and then casts it to the field's declared type. The
     * quoted string names the field, so a failure can report which binding broke. If an id is
     * absent from the source, findRequiredView throws instead of leaving the field null, so a
     * layout missing any of these ids fails at bind time. The pairs write distinct fields, so
     * their order does not matter.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.id_gear_text, "field 'gearText'");
        target.gearText = finder.castView(view, R.id.id_gear_text, "field 'gearText'");
        view = finder.findRequiredView(source, R.id.second_pv_4, "field 'pickView4'");
        target.pickView4 = finder.castView(view, R.id.second_pv_4, "field 'pickView4'");
        view = finder.findRequiredView(source, R.id.id_savetime, "field 'saveTime'");
        target.saveTime = finder.castView(view, R.id.id_savetime, "field 'saveTime'");
        view = finder.findRequiredView(source, R.id.minute_pv_1, "field 'pickView1'");
        target.pickView1 = finder.castView(view, R.id.minute_pv_1, "field 'pickView1'");
        view = finder.findRequiredView(source, R.id.second_pv_2, "field 'pickView2'");
        target.pickView2 = finder.castView(view, R.id.second_pv_2, "field 'pickView2'");
        view = finder.findRequiredView(source, R.id.id_time_radio, "field 'timeRadio'");
        target.timeRadio = finder.castView(view, R.id.id_time_radio, "field 'timeRadio'");
        view = finder.findRequiredView(source, R.id.id_center_text, "field 'centerText'");
        target.centerText = finder.castView(view, R.id.id_center_text, "field 'centerText'");
        view = finder.findRequiredView(source, R.id.id_relative_two, "field 'relativeTwo'");
        target.relativeTwo = finder.castView(view, R.id.id_relative_two, "field 'relativeTwo'");
        view = finder.findRequiredView(source, R.id.id_feedradio_three, "field 'radioThree'");
        target.radioThree = finder.castView(view, R.id.id_feedradio_three, "field 'radioThree'");
        view = finder.findRequiredView(source, R.id.id_timesetting_back, "field 'back'");
        target.back = finder.castView(view, R.id.id_timesetting_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.id_timetitle_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.id_timetitle_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.id_feedradio_two, "field 'radioTwo'");
        target.radioTwo = finder.castView(view, R.id.id_feedradio_two, "field 'radioTwo'");
        view = finder.findRequiredView(source, R.id.id_feedradio_one, "field 'radioOne'");
        target.radioOne = finder.castView(view, R.id.id_feedradio_one, "field 'radioOne'");
        view = finder.findRequiredView(source, R.id.minute_pv_3, "field 'pickView3'");
        target.pickView3 = finder.castView(view, R.id.minute_pv_3, "field 'pickView3'");
    }

    /**
     * Clears exactly the fields that bind set, so the activity keeps no view references after
     * unbinding. Any later use of these fields throws a NullPointerException.
     */
    @Override public void unbind(T target)
    {
        target.gearText = null;
        target.pickView4 = null;
        target.saveTime = null;
        target.pickView1 = null;
        target.pickView2 = null;
        target.timeRadio = null;
        target.centerText = null;
        target.relativeTwo = null;
        target.radioThree = null;
        target.back = null;
        target.titleName = null;
        target.radioTwo = null;
        target.radioOne = null;
        target.pickView3 = null;
    }
}
