/*
 * Collects the SDK start-up settings as a plain mutable bean: strings for identity, locale and
 * endpoints, boolean flags for UI and collection behaviour, and integer timeouts and limits. The
 * app creates one, calls only the setters it needs and hands the object to an entry point such as
 * RiskSdkBridge.init, RiskSdkInitializer.init or CaptchaLauncher.init, as the tests here do.
 * Nothing is validated here: each setter stores its argument as given and each getter returns the
 * stored field. No call order is required, and an option never set keeps its field's starting
 * value.
 */
package com.telriren.mobrisk;

/**
 * The options that the app fills before it starts the SDK. The four liveness values start at -1,
 * which keeps the SDK's own default.
 */
public class TDRiskOption {
    /**
     * Every String option starts as null, so the getter for an option the app never set returns
     * null; Example sets only partner, appKey and country and leaves the rest null.
     */
    private String partner;
    private String appName;
    private String language;
    private String mfaId;
    private String country;
    /**
     * Held as text like the other string options; no parsing or range check happens when it is set
     * or read.
     */
    private String livenessDetectionThreshold;
    private String appKey;
    private String platform;
    private String customUrl;
    private String domain;
    private String channel;
    private String collectLevel;
    private String optionsMask;
    private String customMessage;
    /**
     * Every boolean flag starts false, so an unset flag reads the same as one explicitly set to
     * false.
     */
    private boolean openLog;
    private boolean noFMDevice;
    private boolean needSeqid;
    private boolean tapToClose;
    private boolean hideLoadHud;
    private boolean hideWebCloseButton;
    private boolean skipCaptcha;
    private boolean showReadyPage;
    private boolean playAudio;
    private boolean showSuccessResultPage;
    private boolean showFailResultPage;
    private int livenessHttpTimeOut = -1;
    private int faceMissingInterval = -1;
    private int prepareStageTimeout = -1;
    private int actionStageTimeout = -1;
    /**
     * These four start at 0, not -1 like the liveness values above, so an unset value reads as 0;
     * Example sets httpTimeOut to 15 and leaves the other three at 0.
     */
    private int httpTimeOut;
    private int blackBoxMaxSize;
    private int waitTime;
    private int productType;

    public String getPartner(){
        return partner;
    }

    /**
     * Stores the argument as given, with null and empty strings accepted; every setter in this
     * class behaves the same way.
     */
    public void setPartner(String partner){
        this.partner = partner;
    }

    public String getAppName(){
        return appName;
    }

    public void setAppName(String appName){
        this.appName = appName;
    }

    public String getLanguage(){
        return language;
    }

    public void setLanguage(String language){
        this.language = language;
    }

    public String getMfaId(){
        return mfaId;
    }

    public void setMfaId(String mfaId){
        this.mfaId = mfaId;
    }

    public String getCountry(){
        return country;
    }

    public void setCountry(String country){
        this.country = country;
    }

    /**
     * The getter name has a lowercase l after get, unlike the setter's capital L, so code that
     * calls it must use this exact spelling.
     */
    public String getlivenessDetectionThreshold(){
        return livenessDetectionThreshold;
    }

    public void setLivenessDetectionThreshold(String livenessDetectionThreshold){
        this.livenessDetectionThreshold = livenessDetectionThreshold;
    }

    public String getAppKey(){
        return appKey;
    }

    public void setAppKey(String appKey){
        this.appKey = appKey;
    }

    public String getPlatform(){
        return platform;
    }

    public void setPlatform(String platform){
        this.platform = platform;
    }

    public String getCustomUrl(){
        return customUrl;
    }

    public void setCustomUrl(String customUrl){
        this.customUrl = customUrl;
    }

    public String getDomain(){
        return domain;
    }

    public void setDomain(String domain){
        this.domain = domain;
    }

    public String getChannel(){
        return channel;
    }

    public void setChannel(String channel){
        this.channel = channel;
    }

    public String getCollectLevel(){
        return collectLevel;
    }

    public void setCollectLevel(String collectLevel){
        this.collectLevel = collectLevel;
    }

    public String getOptionsMask(){
        return optionsMask;
    }

    public void setOptionsMask(String optionsMask){
        this.optionsMask = optionsMask;
    }

    public String getCustomMessage(){
        return customMessage;
    }

    public void setCustomMessage(String customMessage){
        this.customMessage = customMessage;
    }

    public boolean getOpenLog(){
        return openLog;
    }

    public void setOpenLog(boolean openLog){
        this.openLog = openLog;
    }

    public boolean getNoFMDevice(){
        return noFMDevice;
    }

    public void setNoFMDevice(boolean noFMDevice){
        this.noFMDevice = noFMDevice;
    }

    public boolean getNeedSeqid(){
        return needSeqid;
    }

    public void setNeedSeqid(boolean needSeqid){
        this.needSeqid = needSeqid;
    }

    public boolean getTapToClose(){
        return tapToClose;
    }

    public void setTapToClose(boolean tapToClose){
        this.tapToClose = tapToClose;
    }

    public boolean getHideLoadHud(){
        return hideLoadHud;
    }

    public void setHideLoadHud(boolean hideLoadHud){
        this.hideLoadHud = hideLoadHud;
    }

    public boolean getHideWebCloseButton(){
        return hideWebCloseButton;
    }

    public void setHideWebCloseButton(boolean hideWebCloseButton){
        this.hideWebCloseButton = hideWebCloseButton;
    }

    public boolean getSkipCaptcha(){
        return skipCaptcha;
    }

    public void setSkipCaptcha(boolean skipCaptcha){
        this.skipCaptcha = skipCaptcha;
    }

    /**
     * From here the boolean getters use the is prefix, while the seven flags above are read
     * through get-prefixed getters.
     */
    public boolean isShowReadyPage(){
        return showReadyPage;
    }

    public void setShowReadyPage(boolean showReadyPage){
        this.showReadyPage = showReadyPage;
    }

    public boolean isPlayAudio(){
        return playAudio;
    }

    public void setPlayAudio(boolean playAudio){
        this.playAudio = playAudio;
    }

    public boolean isShowSuccessResultPage(){
        return showSuccessResultPage;
    }

    public void setShowSuccessResultPage(boolean showSuccessResultPage){
        this.showSuccessResultPage = showSuccessResultPage;
    }

    public boolean isShowFailResultPage(){
        return showFailResultPage;
    }

    public void setShowFailResultPage(boolean showFailResultPage){
        this.showFailResultPage = showFailResultPage;
    }

    public int getLivenessHttpTimeOut(){
        return livenessHttpTimeOut;
    }

    /**
     * Accepts any int, including 0 or negatives; passing -1 puts this field, or any of the other
     * three liveness values, back to its starting value.
     */
    public void setLivenessHttpTimeOut(int livenessHttpTimeOut){
        this.livenessHttpTimeOut = livenessHttpTimeOut;
    }

    public int getFaceMissingInterval(){
        return faceMissingInterval;
    }

    public void setFaceMissingInterval(int faceMissingInterval){
        this.faceMissingInterval = faceMissingInterval;
    }

    public int getPrepareStageTimeout(){
        return prepareStageTimeout;
    }

    public void setPrepareStageTimeout(int prepareStageTimeout){
        this.prepareStageTimeout = prepareStageTimeout;
    }

    public int getActionStageTimeout(){
        return actionStageTimeout;
    }

    public void setActionStageTimeout(int actionStageTimeout){
        this.actionStageTimeout = actionStageTimeout;
    }

    public int getHttpTimeOut(){
        return httpTimeOut;
    }

    public void setHttpTimeOut(int httpTimeOut){
        this.httpTimeOut = httpTimeOut;
    }

    public int getBlackBoxMaxSize(){
        return blackBoxMaxSize;
    }

    public void setBlackBoxMaxSize(int blackBoxMaxSize){
        this.blackBoxMaxSize = blackBoxMaxSize;
    }

    public int getWaitTime(){
        return waitTime;
    }

    public void setWaitTime(int waitTime){
        this.waitTime = waitTime;
    }

    public int getProductType(){
        return productType;
    }

    /**
     * No range check here either; because 0 is both the starting value and a storable value, a
     * getter returning 0 cannot tell an unset option from one explicitly set to 0.
     */
    public void setProductType(int productType){
        this.productType = productType;
    }
}
