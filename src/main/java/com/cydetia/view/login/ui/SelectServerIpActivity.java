/*
 * Lets the user keep a list of servers and choose the one the app connects to. processLogic loads
 * the list from the CacheAppData key "ip" as JSON. Adding or choosing a server rewrites that JSON
 * through keepServers, which also redraws the list. Choosing a server also stores its "ip" or
 * "ip:port" under "mobile.host". processLogic needs findView to have set server_list first,
 * because showServers draws into it.
 */
package com.cydetia.view.login.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.view.feed.util.FeedUtil;
import com.cydetia.view.login.model.ServerBean;
import com.cydetia.view.main.base.BaseTopActivity;
import com.drarenor.IMG.DigiFans.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器选择：列表以JSON存于CacheAppData "ip"，可添加（地址、可选端口）并选中其一
 */
public class SelectServerIpActivity extends BaseTopActivity implements AdapterView.OnItemClickListener {

	private EditText server_ip;

	private EditText server_port;

	private ListView server_list;

	/**
	 * This list is the source of truth, and its order matches the ListView rows, so a row position
	 * indexes it directly.
	 */
	private List<ServerBean> servers;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_select_server_ip);
		topbarView.setTitle(getString(R.string.select_server_title));
		topbarView.setLeftImage(R.drawable.button_back);
	}

	@Override
	protected void findView() {
		server_ip = (EditText) findViewById(R.id.server_ip);
		server_port = (EditText) findViewById(R.id.server_port);
		server_list = (ListView) findViewById(R.id.server_list);
	}

	@Override
	protected void setListener() {
		topbarView.setLeftClickListener(this);
		findViewById(R.id.server_add).setOnClickListener(this);
		server_list.setOnItemClickListener(this);
	}

	@Override
	protected void processLogic() {
		String json = CacheAppData.read(mContext, "ip");
		// The list starts empty so that a missing or empty cache still leaves a list that add and
		// contains can use.
		servers = new ArrayList<ServerBean>();
		if (!StringUtil.isEmpty(json)) {
			servers = FeedUtil.gson.fromJson(json, new TypeToken<ArrayList<ServerBean>>() {
			}.getType());
		}
		showServers();
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.topbar_left:
			finish();
			break;
		case R.id.server_add:
			ServerBean server = new ServerBean();
			server.setIp(server_ip.getText().toString().trim());
			// Both fields are trimmed, and a blank port means the server has no port.
			server.setPort(server_port.getText().toString().trim());
			// 同一地址和端口只保留一个
			if (!StringUtil.isEmpty(server.getIp()) && !servers.contains(server)) {
				servers.add(server);
				keepServers();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 选中一个服务器，并把它设为连接地址
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every flag is cleared first so that exactly one server is checked after the tap.
		for (ServerBean server : servers) {
			server.setChecked(false);
		}
		ServerBean server = servers.get(position);
		server.setChecked(true);
		// Stored under "mobile.host" in the same form the list shows, for example "srv:8080".
		CacheAppData.keep(mContext, "mobile.host", host(server));
		// Persists the new checked flags and redraws the list.
		keepServers();
	}

	private void keepServers() {
		CacheAppData.keep(mContext, "ip", FeedUtil.gson.toJson(servers));
		showServers();
	}

	private void showServers() {
		List<String> names = new ArrayList<String>();
		for (ServerBean server : servers) {
			names.add(host(server));
		}
		// A new adapter is set each time, so the loop below restores the single-choice marks from
		// each server's checked flag.
		server_list.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_single_choice, names));
		for (int i = 0; i < servers.size(); i++) {
			server_list.setItemChecked(i, servers.get(i).getChecked());
		}
	}

	/** 服务器的连接地址：ip，有端口时为 ip:port */
	private static String host(ServerBean server) {
		// For example, ip "srv" with port "8080" gives "srv:8080", and the same ip with an empty
		// port gives "srv".
		return StringUtil.isEmpty(server.getPort()) ? server.getIp() : server.getIp() + ":" + server.getPort();
	}
}
