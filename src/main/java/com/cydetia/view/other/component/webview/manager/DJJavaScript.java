/*
 * Declares the full set of calls an implementing class must answer, each named by its method. The
 * interface holds no state and fixes no order in which the calls must come. How a String argument
 * is laid out, and what is done with it, is left entirely to each implementation. Every method
 * returns void, so nothing a call produces can come back as a return value.
 */
package com.cydetia.view.other.component.webview.manager;

/**
 * Every implementing class has to provide every method listed here, so adding a method means
 * adding it to each implementation. Almost all of them take one String argument. The argument's
 * name varies (params, param, reqData), but it is always a single String. The methods with
 * no parameter take no input at all.
 */
public interface DJJavaScript {

	public void alipay(String params);

	public void gotoSetting(String params);

	public void showQRCode(String params);

	public void closeWindowWithMessage(String params);

	public void showMessage(String params);

	public void showPerson(String params);

	public void setWebParam(String params);

	public void allowShare(String params);

	public void closeWindow();

	public void createWindow(String params);

	public void showProduct(String params);

	public void appLogin(String params);

	public void openLocationSet(String params);

	public void feedAction(String params);

	public void requestFeed(String params);

	public void showGoogleMapView(String params);

	public void updatePassword(String param);

	public void sqlExcute(String params);

	/**
	 * Although named as a getter, this returns void, as getNetWorkType, getPic and the other
	 * get-style methods do, so any result has to reach the caller by some other path than the
	 * return.
	 */
	public void getTopic(String params);

	public void appPay(String params);

	public void getAllNotificationBySourceType(String params);

	public void getLatestNotificationBySourceType(String params);
	
	public void setNotificationReadBySourceType(String params);
	
	public void getNotificationCountBySourceType(String params);

	public void showPicList(String params);

	public void getPic(String params);

	public void getReceiveListTopicInfo(String params);

	public void wxpay(String params);

	public void goToGlobalSearch(String params);

	public void currentLanguage(String params);

	public void logOut(String params);

	public void needLogin(String params);

	public void startDrive(String params);

	public void endDrive(String params);

	public void showGroup(String params);

	public void getCardInfo(String params);

	public void requestPortalList(String params);

	public void showPortalDetail(String params);

	/**
	 * Unlike most get-style methods here, this one takes no argument at all, so an implementation
	 * has nothing from the call to narrow what it fetches.
	 */
	public void getMySelfCollections();

	public void showAllCommunity();

	public void showPortalError(String params);

	public void payCheck(String params);

	public void downloadFile(String params);

	public void requestPortalFeed(String params);

	public void requestPortalShop(String params);

	public void requestPortalTopic(String params);

	public void wxInvoice(String params);

	public void reloadGoogleMap(String params);

	public void removeGoogleMapView(String params);

	public void finishJdajia(String params);

	public void showReadList(String params);

	public void showLocation(String params);

	public void showPraiseList(String params);

	public void shareDocument(String params);

	public void showFeedList(String params);

	public void getAppInfo(String params);

	public void showBlog(String params);

	public void switchScreen(String params);
	
	/**
	 * The argument is named reqData here and in the three methods after historyBack, but its type
	 * is the same single String as everywhere else.
	 */
	public void getNetWorkType(String reqData);

	public void historyBack();

	public void hideOrShowBackButton(String reqData);

	public void requestPortalGroup(String reqData);

	public void checkFun(String reqData);

	public void getCalendarList(String params);

	public void video(String params);

	public void record(String params);

	public void addCustomRightButton(String params);

	public void checkPermission(String params); 

	public void touchPortalTopic(String params);

	public void setCustomizationTopic(String params);

	public void getTopicPresetInfo(String params);

	public void putPresetMenuList(String params);

	public void getDeviceUniqueID(String params);

	public void addComment(String params);

	public void showPrompt(String params);

	public void forward(String params);

	public void showFeedDetail(String params);

	public void statusWindow(String params);

	public void createFeed(String params);

	public void enterExperience(String params);

	public void submitFeedBack(String params);

	public void startIMConversation(String params);

	public void downloadImage(String params);

	public void showCommentList(String params);

	public void showGroupList();

	public void sendInvitation();

	public void showAllGroup(String params);

	public void getMySelfSendFeed();

	public void getScreenShot(String params);

	public void goBackToSpecifiedPage(String params);

	public void getCustomizedData(String params);

	public void showGroupSearch();

	public void accountConvert(String params);

	public void enterCommunity(String params);

	public void joinCommunity(String params);

	public void choosePersons(String params);

	public void systemNtive();

	public void scanDevice(String params);

	public void connectPeripheralAndWrite(String params);

	public void inChina(String params);

	public void connectPeripheralAndRead(String params);

	public void saveCustomizedData(String params);

	public void getSpecifiedPageCount(String params);

	public void getFile(String params);

	public void systemPermissionsAlert(String params);

	public void systemSetting();
	
	public void addZebraPrinter(String params);
	
	public void printingZebraPrinter(String params);
	
	public void removeZebraPrinter(String params);
	
	public void openOtherApp(String params);

	public void findSendFeedQuque();

	public void saveFormFeed(String params);

	public void getRouteData(String params);

	public void uploadFile(String params);
	
	public void uploadFileByApp(String params);
	
	public void deleteDownloadFile(String params);
	
	public void openFile(String params);
	
	public void showFile(String params);
	
	public void deleteNotification(String params);
	
	public void requestAllGroup(String params);
	
	public void requestJoinGroup(String params);
	
	public void getPersonInIAM(String params);
	
	public void getLocation(String params);
	
	public void cleanDriveData(String params);
	
	public void openThreeMapNav(String params);
	
	public void getThemeColor(String params);

	public void createDB(String params);

	/**
	 * A separate entry point from sqlExcute; both take the same kind of String, so an
	 * implementation must tell them apart by the method called, not by the argument.
	 */
	public void selectSqlExcute(String params);

	public void goBackToMain();

	public void endScan(String params);

	public void showOptMenu(String params);
	
	public void sendHttpConnect(String params);

	public void updateTabbarBadge(String params);
	
	public void initShareOptMenu(String params);

	public void needLoginForThird(String params);
	
	public void previewImage(String params);

	public void joinGroup(String params);
	
	public void showListMessageDetail(String params);
	
	public void showScan(String params);
	
	/**
	 * Adding a method after this one obliges every implementing class to add a matching public
	 * method before it compiles again.
	 */
	public void chooseImage(String params);

}
