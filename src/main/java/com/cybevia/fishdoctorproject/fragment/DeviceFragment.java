/*
 * Shows the user's devices as a grid of tiles, lets the user open or delete one, and always ends
 * the grid with a tile for adding a device. Each resume posts a list request, whose reply reaches
 * the handler with what 0, is parsed, and is drawn by setView. The title icon switches flag
 * between normal mode (0) and delete mode (1), and the tile click handlers and the delete icons
 * both read that flag. A delete posts a request that returns with what 1; a successful reply
 * triggers a new list request, so the grid is rebuilt.
 */
package com.cybevia.fishdoctorproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.activity.AddDeviceSelectActivity;
import com.cybevia.fishdoctorproject.activity.CameraLiveActivity;
import com.cybevia.fishdoctorproject.activity.MyDeviceSettingActivity;
import com.cybevia.fishdoctorproject.bean.DeviceBean;
import com.cybevia.fishdoctorproject.bean.DeviceListBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.id_title_deletedevice)
    ImageView deleteDevice; // 管理设备
    @Bind(R.id.id_mydevice_grid)
    GridLayout deviceList; // 设备列表
    private View DeviceView;
    private Context context;
    private Handler handler;
    private WindowManager wm;
    private int width;
    private int height;
    /**
     * Holds the delete icon of every tile now in the grid, so the title icon can show or hide them
     * all at once; setView clears it and fills it again on each rebuild.
     */
    private List<ImageView> deleteDeviceList = new ArrayList<ImageView>();
    /**
     * Endpoint for the list request, posted with message code 0 so the handler knows which reply
     * it is.
     */
    private String getDeviceListUrl = "http://api.aquarium.example/index.php/Api/devices/getDevList";
    private String deleteDeviceUrl = "http://api.aquarium.example/index.php/Api/devices/dellDevice";
    /**
     * 0 means a tap on a tile opens the device; 1 means it deletes the device. Only the title icon
     * changes it, and it survives grid rebuilds.
     */
    private int flag = 0;
    private int visible = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DeviceView = inflater.inflate(R.layout.main_fragment_device, null);
        // Binding must happen before initListener, because that method uses deleteDevice, which is
        // null until bind fills it.
        ButterKnife.bind(this, DeviceView);
        initData();
        initHandler();
        initListener();
        return DeviceView;
    }

    private void initData() {
        context = getActivity();
    }

    public void initListener() {
        deleteDevice.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_title_deletedevice:
                // Switches between modes. In mode 0, a tap shows every delete icon and moves to
                // mode 1; a second tap hides them again and moves back to mode 0.
                switch (flag) {
                    case 0:
                        for (int i = 0; i < deleteDeviceList.size(); i++) {
                            deleteDeviceList.get(i).setVisibility(View.VISIBLE);
                        }
                        flag = 1;
                        break;
                    case 1:
                        for (int i = 0; i < deleteDeviceList.size(); i++) {
                            deleteDeviceList.get(i).setVisibility(View.GONE);
                        }
                        flag = 0;
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void initHandler() {
        // The same handler receives both kinds of reply. msg.what matches the code passed to
        // doVolleyPost (0 for the list, 1 for a delete), and msg.obj is a list whose first item is
        // the response status and whose second item is the body.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A reply can arrive after the fragment has left its activity; returning here
                // stops later calls such as getResources or Toast from running without an
                // activity.
                if (getActivity() == null) return; // 回复到达时界面已离开
                switch (msg.what) {
                    case 0:
                        List<String> resultList = (List<String>) msg.obj;
                        if (resultList.size() > 0 && resultList != null) {
                            switch (resultList.get(0)) {
                                case HttpUtils.RESPONSE_OK:
                                    System.out.println("--------------------" + resultList.get(1));
                                    DeviceListBean deviceBean = JsonParserUtils.parseDeviceList(resultList.get(1));
                                    // The grid is rebuilt only when the parsed status is "1" and a
                                    // device list is present; otherwise the grid keeps its current
                                    // tiles.
                                    if (deviceBean.getStatus().equals("1")) {
                                        if (deviceBean.getDeviceList() != null)
                                            setView(deviceBean.getDeviceList());
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:

                                    break;
                            }
                        }
                        break;
                    case 1:
                        List<String> resultListTwo = (List<String>) msg.obj;
                        if (resultListTwo.size() > 0 && resultListTwo != null) {
                            switch (resultListTwo.get(0)) {
                                case HttpUtils.RESPONSE_OK:
                                    List<String> mlist = JsonParserUtils.Result(resultListTwo.get(1));
                                    // A delete counts as done only when the parsed result has more
                                    // than two entries and the first one is "1". Only then is the
                                    // user told and the list fetched again, which rebuilds the
                                    // grid without the deleted tile.
                                    if (mlist.size() > 2) {
                                        if (mlist.get(0).equals("1")) {
                                            Toast.makeText(getActivity(), "已删除！", Toast.LENGTH_LONG).show();
                                            getDeviceList();
                                        }
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:

                                    break;
                            }
                        }
                        break;
                }
            }
        };
    }


    //  加载设备列表布局
    private void setView(final List<DeviceBean> list) {
        // Removing all views and clearing deleteDeviceList first stops tiles and icons from piling
        // up, since this runs on every resume and after every delete.
        deviceList.removeAllViews();
        deleteDeviceList.clear();
        wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View itemview = LayoutInflater.from(getActivity()).inflate(R.layout.mydevice_item, null);
                // The tile stores its position, so the click handler can look up its DeviceBean
                // from the same list when it is tapped.
                itemview.setTag(i);
                ImageView itembgimage = (ImageView) itemview.findViewById(R.id.id_devicebgimage);  // 设备背景图片
                TextView devicename = (TextView) itemview.findViewById(R.id.id_devicename);  // 设备名称
                ImageView devicestate = (ImageView) itemview.findViewById(R.id.id_device_state);  // 设备在线状态
                ImageView deletedevice = (ImageView) itemview.findViewById(R.id.id_delete_device); // 删除设备

                deleteDeviceList.add(deletedevice);
                // A rebuild made while in delete mode must show the new delete icons right away,
                // or they would stay out of step with flag.
                if (flag == 1) deletedevice.setVisibility(View.VISIBLE);
                if (list.get(i).getIsOnLine().equals("在线")) {
                    devicestate.setImageResource(R.drawable.state1);
                } else {
                    devicestate.setImageResource(R.drawable.state2);
                }

                // The icon is chosen from the device id's length: more than 18 characters shows
                // the camera icon, anything else shows the box icon. For example, a 20-character
                // id gets the camera icon and a 16-character id gets the box icon.
                if (list.get(i).getF_id().length() > 18) { // 摄像头
                    itembgimage.setImageResource(R.drawable.icon_mycamera);
                } else { // 滤缸
                    itembgimage.setImageResource(R.drawable.icon_box);
                }
                devicename.setText(list.get(i).getName());
                float btn_h = getResources().getDimension(R.dimen.x10); // 获取相应dimens中相应的值
                // Tiles are sized from the screen width. With a width of 1080 and an x10 value of
                // 20, each tile is (1080 - 20) / 2 = 530 wide and 1080 / 2 - 40 = 500 high.
                AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                        (int) ((width - btn_h) / 2), (int) (width / 2 - btn_h * 2));
                itemview.setLayoutParams(param);
                itemview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // flag is read when the tile is tapped, not when it is built, so switching
                        // modes changes what existing tiles do without a rebuild.
                        switch (flag) {
                            case 0:
                                System.out.println("-------------------length---------------" + list.get((Integer) itemview.getTag()).getF_id().length());
                                // Only ids of length 16 (opens the settings screen after saving
                                // the id and name it will read) and length 20 (opens the live view
                                // with the id as "uid") lead anywhere. Any other length does
                                // nothing when tapped.
                                switch ((list.get(((Integer) itemview.getTag())).getF_id().length())) {
                                    case 16: // 滤缸
                                        ToolKitUtils.saveData("selectdeviceid", list.get((Integer) itemview.getTag()).getId(), getActivity());
                                        ToolKitUtils.saveData("selectdevicename", list.get((Integer) itemview.getTag()).getName(), getActivity());
                                        startActivity(new Intent(getActivity(), MyDeviceSettingActivity.class));
                                        getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                        break;
                                    case 20: // 摄像头
                                        Intent intent = new Intent();
                                        intent.putExtra("uid", list.get((Integer) itemview.getTag()).getF_id());
                                        System.out.println("-------uid------" + list.get((Integer) itemview.getTag()).getF_id());
                                        intent.setClass(context, CameraLiveActivity.class);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                        break;
                                }
                                break;
                            case 1:
                                // Posts the delete request at once, with no confirmation step; the
                                // grid changes only after the handler gets a successful reply.
                                deleteDeviceItem((list.get((Integer) itemview.getTag())).getId());// 删除设备
                                break;
                        }
                    }
                });
                deviceList.addView(itemview);
            }
        }

        //  添加按钮
        View additemview = LayoutInflater.from(getActivity()).inflate(R.layout.mydevice_additem, null);
        float btn_h = getResources().getDimension(R.dimen.x10); // 获取相应dimens中相应的值
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                (int) ((width - btn_h) / 2), (int) (width / 2 - btn_h * 2));
        additemview.setLayoutParams(param);
        additemview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddDeviceSelectActivity.class));
                getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        });
        deviceList.addView(additemview);
    }

    // 获取设备列表
    public void getDeviceList() {
        Map<String, String> getDeviceListMap = new HashMap<String, String>();
        try {
            // Both values are DES-encrypted with the shared key. If encryption throws, the error
            // is only printed and the request still goes out with whatever entries were added
            // before the failure.
            getDeviceListMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            getDeviceListMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", getActivity()), ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is sent only when detect reports a usable network; otherwise the user sees a
        // toast and the grid keeps its old contents.
        if (ToolKitUtils.detect(getActivity())) {
            HttpUtils.doVolleyPost(getDeviceListMap, handler, 0, getDeviceListUrl); // Http请求
        } else {
            Toast.makeText(getActivity(), "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    // 删除设备项
    private void deleteDeviceItem(String id) {

        Map<String, String> deleteDeviceItemMap = new HashMap<String, String>();
        try {
            deleteDeviceItemMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            deleteDeviceItemMap.put("devId", DesParser.encryptDES(id, ToolKitUtils.getDesKey()));
            deleteDeviceItemMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", getActivity()), ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ToolKitUtils.detect(getActivity())) {
            HttpUtils.doVolleyPost(deleteDeviceItemMap, handler, 1, deleteDeviceUrl); // Http请求
        } else {
            Toast.makeText(getActivity(), "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        // Fetching on every resume refreshes the grid when the user comes back, for example after
        // adding a device on AddDeviceSelectActivity or after changing one on the settings screen.
        getDeviceList();
        super.onResume();
    }
}
