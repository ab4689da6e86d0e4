/*
 * Process-wide key-value store over one private SharedPreferences file for login tokens, user
 * profile and exam details. getInstance returns the single instance, and init must run once with a
 * Context before any other method, because every getter and setter uses the preferences or editor
 * that init creates. Typed setters write through one shared editor and commit synchronously on
 * each call, and getters return "" or a fixed default for absent keys. clearOfApplyMessage wipes
 * the file but rewrites a chosen set of login and profile values, while clearAll wipes everything.
 */
package com.allenex.lib.base_module.data;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseSp implements BaseProvider{
    /**
     * Name of the preferences file; it is opened in private mode so only this app reads it.
     */
    private static final String SP_NAME = "project";

    private Context context;
    /**
     * Single editor reused by every setter; since each setter commits immediately, no edits stay
     * pending between calls.
     */
    private SharedPreferences.Editor editor;
    /**
     * Reader for the same file; null until init runs.
     */
    private SharedPreferences sharedPreferences;
    /**是否第一次进应用**/
    private static final String ISFIRSTCOME = "isFirstCome";
    /**用户id**/
    public static final String StudentId = "StudentId";
    /**开始时间**/
    public static final String StartDate = "StartDate";
    /**出生日**/
    public static final String Birthday = "Birthday";
    /**国家**/
    public static final String Country = "Country";
    /**民族**/
    public static final String Nation = "Nation";
    /**性别**/
    public static final String Sex = "Sex";
    /**证件类型**/
    public static final String IDtType = "IDtType";
    /**政治面貌**/
    public static final String PoliticalOutlook = "PoliticalOutlook";
    /**证件号**/
    public static final String IDNumber = "IDNumber";
    /**报考者(报考科目)**/
    public static final String Declarer = "Declarer";
    /**手机号**/
    public static final String PhoneNumber = "mobile";
    /**区号**/
    public static final String AraePhone = "AreaPhone";
    /**区域名称**/
    public static final String AreaName = "AreaName";
    /**邮箱**/
    public static final String E_mail = "E_mail";
    /**考试科目**/
    public static final String ExamType = "ExamType";
    /**报考编号**/
    public static final String ExamUserId = "ExamUserId";
    /**考试存在标识**/
    public static final String ExamExise = "ExamExise";

    /**
     * Same key string that setIsDalian and getIsDalian use, holding a String; isDalianRen below
     * holds a boolean under a separate key.
     */
    public static final String isDalian = "isDalian";
    /**大连人判断-扩展**/
    public static final String isDalianRen = "isDalianRen";


    /**
     * Private so the only instance comes from getInstance.
     */
    private BaseSp(){

    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that happen once even across threads.
     */
    private static class SingletonHolder{
        private static final BaseSp INSTANCE = new BaseSp();
    }

    public static final BaseSp getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context){
        // Later calls return here, so the Context from the first call stays in use and any later
        // one is ignored.
        if(this.sharedPreferences != null){
            return;
        }
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }


    /**
     * Writes key "AccessToken", read back by getToken; setAccessToken writes a separate key
     * "access_token", so the two tokens never overwrite each other.
     */
    public void setToken(String token) {
        editor.putString("AccessToken", token).commit();
    }

    /**
     * 设置是否申请审核通过
     * @param isApplyPass
     */
    public void setIsApplyPass(boolean isApplyPass) {
        editor.putBoolean("isApplyPass", isApplyPass).commit();
    }

    /**
     * 是否申请审核通过
     * @return
     */
    public boolean isApplyPass() {
        return sharedPreferences.getBoolean("isApplyPass", false);
    }

    /**
     * 设置用户姓名
     * @param userName
     */
    public void setUserName(String userName) {
        // The key is spelled "uerName"; reads and writes must keep that spelling to find stored
        // values.
        editor.putString("uerName", userName).commit();
    }

    /**
     * 获取用户姓名
     * @return
     */
    public String getUserName() {
        return sharedPreferences.getString("uerName", "");
    }

    /**
     * 设置用户头像
     * @param UserHeadImage
     */
    public void setUserHeadImage(String UserHeadImage) {
        editor.putString("UserHeadImage", UserHeadImage).commit();
    }

    /**
     * 获取用户头像
     * @return
     */
    public String getUserHeadImage() {
        return sharedPreferences.getString("UserHeadImage", "");
    }

    /**
     * 设置区域code
     * @param areaCode
     */
    public void setAreaCode(String areaCode) {
        editor.putString("thisAreaCode", areaCode).commit();
    }

    /**
     * 获取区域code
     * @return
     */
    public String getAreaCode() {
        return sharedPreferences.getString("thisAreaCode", "");
    }

    public void setAccessToken(String accessToken) {
        editor.putString("access_token", accessToken).commit();
    }

    public void setRefreshToken(String refreshToken) {
        editor.putString("refresh_token", refreshToken).commit();
    }

    /**
     * 获取accessToken
     *
     * @return
     */
    @Override
    public String getAccessToken() {
        return sharedPreferences.getString("access_token", "");
    }

    public String getRefreshToken() {
        return sharedPreferences.getString("refresh_token", "");
    }

    @Override
    public String getToken(){
        return sharedPreferences.getString("AccessToken", "");
    }

    /**
     * 设置是否第一次进应用
     * @param isfistcome
     */
    public void setIsfirstcome(boolean isfistcome) {
        editor.putBoolean(ISFIRSTCOME, isfistcome).commit();
    }

    /**
     * 是否第一次进应用
     */
    public boolean isFirstCome() {
        // Returns false on a fresh install, because the flag stays unset until setIsfirstcome
        // runs.
        return sharedPreferences.getBoolean(ISFIRSTCOME, false);
    }

    /**
     * 是否登录
     *
     * @return
     */
    public boolean isLogin() {
        // Logged in means a non-empty user id; with no stored id getUserId returns "" so this is
        // false.
        if (getUserId().length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置userid
     * @param userId
     */
    public void setUserId(String userId) {
        editor.putString("Login_Userid", userId).commit();
    }

    /**
     * 获取userid
     * @return
     */
    @Override
    public String getUserId(){
        return sharedPreferences.getString("Login_Userid", "");
    }

    @Override
    public String getPersoninfoType() {
        return sharedPreferences.getString("Login_PersoninfoType", "");
    }

    public void setPersoninfoType(String type) {
        editor.putString("Login_PersoninfoType", type).commit();
    }

    public void setUniqueId(String value) {
        editor.putString("Uniqure_Id", value).commit();
    }

    @Override
    public String getUniqueId() {
        return sharedPreferences.getString("Uniqure_Id", "");
    }

    /**
     * 用户登录名
     * @return LoginName
     */
    @Override
    public String getLoginName() {
        // No typed setter writes "LOGIN_USERNAME"; it can be set through
        // setValueForKey("LOGIN_USERNAME", name).
        return sharedPreferences.getString("LOGIN_USERNAME", "");
    }


    /**
     * 获取证件类型
     * @return IDtType
     */
    public String getIDtType() {
        return sharedPreferences.getString("IDtType", "");
    }

    /**
     * 设置证件类型
     * @param IDtType
     */
    public void setIDtType(String IDtType) {
        editor.putString("IDtType", IDtType).commit();
    }

    /**
     * 获取性别
     * @return
     */
    public String getSex() {
        return sharedPreferences.getString("Sex", "");
    }
    /**
     *设置性别
     * @param Sex
     */
    public void setSex(String Sex) {
        editor.putString("Sex", Sex).commit();
    }
    /**
     * 获取生日
     * @return
     */
    public String getBirthday() {
        return sharedPreferences.getString("Birthday", "");
    }
    /**
     * 设置生日
     * @param Birthday
     */
    public void setBirthday(String Birthday) {
        editor.putString("Birthday", Birthday).commit();
    }

    /**
     *设置身份证号
     * @param IDNumber
     */
    public void setIDNumber(String IDNumber) {
        editor.putString("IDNumber", IDNumber).commit();
    }
    /**
     * 获取身份证号
     * @return
     */
    public String getIDNumber() {
        return sharedPreferences.getString("IDNumber", "");
    }

    /**
     * 设置手机号
     * @param mobile
     */
    public void setPhoneNumber(String mobile) {
        // Key is the PhoneNumber constant, whose value is "mobile".
        editor.putString(PhoneNumber, mobile).commit();
    }
    /**
     * 获取手机号
     * @return
     */
    public String getPhoneNumber() {
        return sharedPreferences.getString(PhoneNumber, "");
    }

    /**
     * Reads any key as a String; a key stored with putBoolean, such as isApplyPass or isDalianRen,
     * makes getString throw ClassCastException.
     */
    public String getValueForKey(String keyStr)
    {
        return sharedPreferences.getString(keyStr, "");
    }

    /**
     * putString takes the first argument as the key and the second as the value, so after
     * setValueForKey("a", "b") getValueForKey("a") returns "b".
     */
    public void setValueForKey(String valueStr,String keyStr)
    {
        editor.putString(valueStr,keyStr).commit();
    }
    /**
     * Same behaviour and same store as setValueForKey; getCodeForKeyCode reads it back.
     */
    public void setCodeForKeyCode(String valueStr,String keyStr)
    {
        editor.putString(valueStr,keyStr).commit();
    }
    public String getCodeForKeyCode(String keyStr)
    {
        return sharedPreferences.getString(keyStr, "");
    }


    /**
     * 设置用户号码区号
     * @param AreaName
     */
    public void setAreaName(String AreaName) {
        editor.putString("AreaName", AreaName).commit();
    }
    /**
     * 获取 用户号码区号
     * @return
     */
    public String getAreaName() {
        // Reads through the AreaName constant, whose value matches the literal the setter writes.
        return sharedPreferences.getString(AreaName, "");
    }
    /**
     * 设置用户号码区号编码
     * @param AraePhone
     */
    public void setAraePhone(String AraePhone) {
        editor.putString("AreaPhone", AraePhone).commit();
    }
    /**
     * 获取 用户号码区号编码
     * @return
     */
    public String getAraePhone() {
        // The AraePhone constant holds "AreaPhone", the key setAraePhone writes.
        return sharedPreferences.getString(AraePhone, "");
    }

    /**
     * 是否可以改变工作日期
     *
     * @param canChangeWorkDate
     */
    public void setCanChangeWorkDate(boolean canChangeWorkDate) {
        editor.putBoolean("canChangeWorkDate", canChangeWorkDate).commit();
    }

    public boolean canChangeWorkDate() {
        // Defaults to true when never set, including after either clear method.
        return sharedPreferences.getBoolean("canChangeWorkDate", true);
    }

    /**
     * 设置首页展示那一些模块
     *
     * @param haveFragmentArray
     */
    public void setHaveFragmentArray(String haveFragmentArray) {
        editor.putString("HaveFragmentArray", haveFragmentArray).commit();
    }

    /**
     * 获取展示的模块列表
     *
     * @return 分割的字符串列表
     */
    public String getHaveFragmentArray() {
        // Defaults to "1,2,3,4,5,6", a comma-separated list; this default also returns after
        // either clear method.
        return sharedPreferences.getString("HaveFragmentArray", "1,2,3,4,5,6");
    }
    /**
     * 设置考试
     * @param ExamType
     */
    public void setExamType(String ExamType) {
        editor.putString("ExamType", ExamType).commit();
    }
    /**
     * 获取考试类型
     * @return
     */
    public String getExamType() {
        return sharedPreferences.getString(ExamType, "");
    }
    /**
     * 设置考试ID
     * @param ExamUserId
     */
    public void setExamUserId(String ExamUserId) {
        editor.putString("ExamUserId", ExamUserId).commit();
    }
    /**
     * 获取考试ID
     * @return
     */
    public String getExamUserId() {
        return sharedPreferences.getString("ExamUserId", "");
    }
    /**
     * 设置解析名称
     * @param BKName
     */
    public void setBKName(String BKName) {
        editor.putString("BKName", BKName).commit();
    }
    /**
     * 获取解析名称
     * @return
     */
    public String getBKName() {
        return sharedPreferences.getString("BKName", "");
    }

    /**
     * 设置ExamExise
     * @param ExamExise
     */
    public void setExamExise(String ExamExise) {
        editor.putString("ExamExise", ExamExise).commit();
    }
    /**
     * 获取ExamExise
     * @return
     */
    public String getExamExise() {
        return sharedPreferences.getString("ExamExise", "");
    }

    /**
     * 设置判断大连人的标识isDalian
     * @param ExamExise
     */
    public void setIsDalian(String ExamExise) {
        editor.putString("isDalian", ExamExise).commit();
    }
    /**
     * 获取判断大连人的标识
     * @return
     */
    public String getIsDalian() {
        return sharedPreferences.getString("isDalian", "");
    }

    /**
     * 扩展大连人判断
     *
     * @param isDalianRen
     */
    public void setIsDalianRen(boolean isDalianRen) {
        editor.putBoolean("isDalianRen", isDalianRen).commit();
    }
    /**
     * 扩展大连人判断
     *
     * @return
     */
    public boolean getIsDalianRen() {
        return sharedPreferences.getBoolean("isDalianRen", false);
    }
    /**
     * 清除申请的信息 申请学员信息会覆盖一般用户的信息 需分别做缓存处理
     */
    public void clearOfApplyMessage() {
        // Every kept value is read before the clear below, since the getters would return only
        // defaults afterwards. Kept: the AccessToken, access_token and refresh_token values, user
        // and student ids, name, avatar, ID number, phone, area code, area name and phone code,
        // exam id and type, personinfo type and isDalianRen.
        String accessToken = getToken();
        String IDNumber = getIDNumber();
        String mobile = getPhoneNumber();
        String login_Userid = getUserId();
        String personinfoType = getPersoninfoType();
        String uerName = getUserName();
        String userHeadImage = getUserHeadImage();
        String areaCode = getAreaCode();
        String areaName = getAreaName();
        String areaPhone = getAraePhone();
        String exmaId = getExamUserId();
        String examType = getExamType();
        String stuID = getStudentId();
        String access_token = getAccessToken();
        String refresh_token = getRefreshToken();
        boolean isDalianRen = getIsDalianRen();
        // Drops every key, so anything not rewritten below, such as isApplyPass, isFirstCome,
        // canChangeWorkDate, HaveFragmentArray, IDtType, Sex, Birthday, BKName, examName,
        // ExamExise, isDalian and the unique id, is back at its getter default.
        editor.clear().commit();
        // Each setter commits on its own, so this restore is sixteen separate commits; keys absent
        // before the clear come back as "" or false rather than absent, e.g. no user id rewrites
        // Login_Userid as "" and isLogin stays false.
        setExamUserId(exmaId);
        setToken(accessToken);
        setUserName(uerName);
        setIDNumber(IDNumber);
        setPhoneNumber(mobile);
        setUserId(login_Userid);
        setPersoninfoType(personinfoType);
        setUserHeadImage(userHeadImage);
        setAreaCode(areaCode);
        setAreaName(areaName);
        setAraePhone(areaPhone);
        setExamType(examType);
        setStudentId(stuID);
        setAccessToken(access_token);
        setRefreshToken(refresh_token);
        setIsDalianRen(isDalianRen);
    }


    /**
     * 设置用户id
     * @param studentId
     */
    public void setStudentId(String studentId){
        // Stored under "studentId"; getValueForKey needs that exact spelling.
        editor.putString("studentId", studentId).commit();
    }
    /**
     * 获取用户id
     * @return
     */
    public String getStudentId(){
        return sharedPreferences.getString("studentId", "");
    }

    /**
    * 设置考试名称
    * @param examName
    */
    public void setExamName(String examName) {
        editor.putString("examName", examName).commit();
    }
    /**
     * 获取考试名称
     * @return
     */
    public String getExamName() {
        return sharedPreferences.getString("examName", "");
    }



    public void clearAll(){
        // Removes every key, including tokens and user id, so isLogin returns false afterwards;
        // init need not run again because the editor and preferences objects stay in place.
        editor.clear().commit();
    }

}
