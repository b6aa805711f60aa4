/*
 * Screens get their business services here. Each getter builds a new service bound to the given
 * Context on every call, with no caching, so two calls return two independent objects. Callers
 * that need shared state must keep the returned instance themselves. Only the login service is
 * created through a separate implementation class; the other getters return the concrete class
 * directly.
 */
package com.cydetia.view.main.service;

import android.content.Context;

import com.cydetia.view.contact.service.CommunityService;
import com.cydetia.view.contact.service.PersonService;
import com.cydetia.view.feed.service.FavoriteService;
import com.cydetia.view.feed.service.FeedService;
import com.cydetia.view.feed.service.TopicService;
import com.cydetia.view.login.service.AdService;
import com.cydetia.view.login.service.LoginService;
import com.cydetia.view.login.service.WXLoginInfoService;
import com.cydetia.view.login.service.impl.LoginServiceImpl;

/**
 * 业务服务的入口
 */
public class ServiceFactory {

	/**
	 * This is the only getter whose return type is an interface. Changing login behaviour means
	 * changing LoginServiceImpl or the class created here.
	 */
	public static LoginService getLoginService(Context context) {
		return new LoginServiceImpl(context);
	}

	public static CommunityService getCommunityService(Context context) {
		return new CommunityService(context);
	}

	public static WXLoginInfoService getWXLoginInfoService(Context context) {
		return new WXLoginInfoService(context);
	}

	public static PersonService getPersonService(Context context) {
		return new PersonService(context);
	}

	public static TopicService getTopicService(Context context) {
		return new TopicService(context);
	}

	public static PortalService getPortalService(Context context) {
		return new PortalService(context);
	}

	public static FeedService getFeedService(Context context) {
		return new FeedService(context);
	}

	public static FavoriteService getFavoriteService(Context context) {
		return new FavoriteService(context);
	}

	public static BadgePersonService getBadgePersonService(Context context) {
		return new BadgePersonService(context);
	}

	public static IntegralService getIntegralService(Context context) {
		return new IntegralService(context);
	}

	public static AdService getAdService(Context context) {
		return new AdService(context);
	}
}
