/*
 * Shows the message center screen and routes taps on its rows. onCreate inflates the layout and
 * lets ButterKnife fill the @Bind fields. It then registers this activity as the single click
 * listener for all four views. onClick dispatches on the view id to close the screen or to open
 * the comment or system message screens, each with the same zoom transition.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.id_relate_write) RelativeLayout relaWrite;
	@Bind(R.id.message_back) ImageView imageBack;
	@Bind(R.id.id_relate_system) RelativeLayout relaSystem;
	@Bind(R.id.id_relate_shop) RelativeLayout relaShop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagecenter_layout);
		
		// Binding must follow setContentView, since the views are looked up in the inflated
		// layout, and must come before initListener, which dereferences the bound fields.
		ButterKnife.bind(this);
		initListener();
	}

	/**
	 * 监听器初始化
	 */
	private void initListener() {
		imageBack.setOnClickListener(this);
		relaWrite.setOnClickListener(this);
		relaShop.setOnClickListener(this);
		relaSystem.setOnClickListener(this);
	}

	//监听器
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.message_back    ://返回按钮
				finish();
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;

			case R.id.id_relate_write://写评论
				Intent intent = new Intent(MessageCenterActivity.this,CommentActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;

			case R.id.id_relate_system://查看系统消息
				Intent intent1 = new Intent(MessageCenterActivity.this,SystemMessageActivity.class);
				startActivity(intent1);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;

			default:
				break;
		}

	}
}
