/*
 * Turns one person record from the network bean into four lists of display rows: personal details,
 * full-time and part-time education, employment, and professional qualifications. The constructor
 * stores the bean and runs the four builders once, in that order. Each builder reads the same
 * nested entity and appends to its own list, and the getters then hand those lists out. Every row
 * is a string of a Chinese label, a comma and a value, or the bare label when a date is absent.
 * Timestamps are read as epoch milliseconds and printed as yyyy-MM-dd in the device's default
 * locale and time zone.
 */
package com.allenex.lib.other_module.adapter;

import android.text.TextUtils;

import com.allenex.lib.other_module.bean.PersonInfoNetBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @descibe构建数据适配器
 */

public class PersonInfoDataAdaper {
    /**
     * Each list holds rows in display order, like "label,value"; a row with no comma means the
     * value was left blank, so a consumer splitting on the comma gets a single part for it.
     */
    List<String> personInfoList = new ArrayList<>();
    List<String> studyInfoList = new ArrayList<>();
    List<String> workInfoList = new ArrayList<>();
    List<String> prefessInfoList = new ArrayList<>();
    private PersonInfoNetBean infoNetBean;



    /**
     * The builders run only here, so each list is filled once per instance; calling a builder
     * again would append duplicate rows. If getMPersoninfo returns null, the first builder throws
     * a NullPointerException before adding any row.
     */
    public PersonInfoDataAdaper(PersonInfoNetBean personInfoNetBean) {
        this.infoNetBean = personInfoNetBean;
        buildPersonInfo();
        buildStudyInfo();
        buildWorkInfo();
        buildPrefessInfo();
    }

    /**
     * 构造个人信息集合数据
     */
    private void buildPersonInfo() {
        PersonInfoNetBean.MPersoninfoEntity mPersoninfoEntity = infoNetBean.getMPersoninfo();
        // String concatenation turns a null getter result into the text "null", so a missing name
        // shows as "姓名,null" rather than an empty value.
        String temp = "姓名,"+mPersoninfoEntity.getName();
        personInfoList.add(temp);
        temp = "性别,"+mPersoninfoEntity.getSexName();
        personInfoList.add(temp);
        temp = "证件类型,"+mPersoninfoEntity.getCredentialstypeName();
        personInfoList.add(temp);
        temp = "证件号,"+mPersoninfoEntity.getCredentialsno();
        personInfoList.add(temp);

        String birthdaydate =""+mPersoninfoEntity.getBirthdaydate();
        // A timestamp of zero or below is treated as no date and produces the bare label;
        // otherwise the value is read as epoch milliseconds.
        if (TextUtils.isEmpty(birthdaydate) || birthdaydate.equals("null")||mPersoninfoEntity.getBirthdaydate()<=0) {
            temp = "出生日期";
        }else {
            Date date = new Date(mPersoninfoEntity.getBirthdaydate());
            // SimpleDateFormat uses the default time zone, so the same timestamp can print as a
            // different day on devices set to different zones.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String tempDate = format.format(date);
            temp= "出生日期,"+tempDate;
        }
        personInfoList.add(temp);

        temp = "民族,"+mPersoninfoEntity.getNationName();
        personInfoList.add(temp);
        temp = "政治面貌,"+mPersoninfoEntity.getPoliticalfaceName();
        personInfoList.add(temp);
        temp = "国家地区,"+mPersoninfoEntity.getCountryName();
        personInfoList.add(temp);

        String accountstartdate = mPersoninfoEntity.getAccountstartdate() + ""; //转换类型为String
        if (TextUtils.isEmpty(accountstartdate) || accountstartdate.equals("null")||mPersoninfoEntity.getAccountstartdate()<=0) {
            temp = "开始从事会计工作时间";
        }else {
            String mString = accountstartdate; //例如：1481213247505的时间戳
            // Parses the decimal text back to a long, so the value must be the plain digits of the
            // timestamp, such as 1481213247505.
            Date date = new Date(Long.parseLong(mString));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String strTime = format.format(date);
            temp = "开始从事会计工作时间,"+strTime;
        }
        personInfoList.add(temp);
        temp = "管理部门,"+mPersoninfoEntity.getAreaName();
        personInfoList.add(temp);
        temp = "手机,"+mPersoninfoEntity.getMobile();
        personInfoList.add(temp);
        temp = "电子邮箱,"+mPersoninfoEntity.getEmail();
        personInfoList.add(temp);
    }


    /**
     * 构造学历信息集合数据
     */
    private void buildStudyInfo() {
        PersonInfoNetBean.MPersoninfoEntity mPersoninfoEntity = infoNetBean.getMPersoninfo();

        // Header rows carry no comma and split this list into a full-time block and a part-time
        // block, each with the same six fields.
        String temp = "全日制学历信息";
        studyInfoList.add(temp);

        temp = "最高学历,"+mPersoninfoEntity.getCultureName();
        studyInfoList.add(temp);

        temp = "最高学位,"+mPersoninfoEntity.getDegreeName();
        studyInfoList.add(temp);

        temp = "毕业院校,"+mPersoninfoEntity.getSchool();
        studyInfoList.add(temp);

        temp = "所学专业,"+mPersoninfoEntity.getProfessionName();
        studyInfoList.add(temp);

        long graduatedate = mPersoninfoEntity.getGraduatedate();
        Date date = new Date(graduatedate);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The Date is built before the check, but only a positive graduatedate is formatted; 0
        // yields "毕业时间" alone.
        if (graduatedate>0){
            temp = "毕业时间,"+format.format(date);
        }else {
            temp = "毕业时间";
        }
        studyInfoList.add(temp);

        temp = "毕业证编号,"+mPersoninfoEntity.getEducertno();
        studyInfoList.add(temp);


        temp = "非全日制学历信息";
        studyInfoList.add(temp);

        temp = "最高学历,"+mPersoninfoEntity.getJobcultureName();
        studyInfoList.add(temp);

        temp = "最高学位,"+mPersoninfoEntity.getJobdegreeName();
        studyInfoList.add(temp);

        temp = "毕业院校,"+mPersoninfoEntity.getJobschool();
        studyInfoList.add(temp);

        temp = "所学专业,"+mPersoninfoEntity.getJobprofessionName();
        studyInfoList.add(temp);

        long jobgraduatedate = mPersoninfoEntity.getJobgraduatedate();
        SimpleDateFormat jobformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if (jobgraduatedate>0){
            temp = "毕业时间,"+jobformat.format(new Date(jobgraduatedate));
        }else {
            temp = "毕业时间";
        }
        studyInfoList.add(temp);

        temp = "毕业证编号,"+mPersoninfoEntity.getJobeducertno();
        studyInfoList.add(temp);

    }

    /**
     * 构造工作信息集合数据
     */
    private void buildWorkInfo() {
        PersonInfoNetBean.MPersoninfoEntity mPersoninfoEntity = infoNetBean.getMPersoninfo();

        int isatwork = mPersoninfoEntity.getIsatwork();

        //判断“单位名称”是否为空，不为空，显示完整信息，为空时，单独处理
        String workunitname = mPersoninfoEntity.getWorkunitname();
        // Without a unit name only two rows are produced, and the answer is fixed to 否 whatever
        // isatwork holds. The length of this list therefore depends on the data: 2 rows here, 11
        // in the other branch.
        if (TextUtils.isEmpty(workunitname)){
            String temp = "是否从事会计工作,"+"否";
            workInfoList.add(temp);

            temp = "单位地址,"+mPersoninfoEntity.getAddress();
            workInfoList.add(temp);
        }else {
            String temp;
            // Only the value 1 counts as working; 0, 2 or any other code shows 否.
            if (isatwork==1){
                temp = "是否从事会计工作,"+"是";
            }else {
                temp = "是否从事会计工作,"+"否";
            }
            workInfoList.add(temp);

            temp = "单位名称,"+mPersoninfoEntity.getWorkunitname();
            workInfoList.add(temp);

            temp = "单位证照号码,"+mPersoninfoEntity.getWorkunitcode();
            workInfoList.add(temp);

            // One formatter serves both the start date and the end date below.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            long workunitstartdate = mPersoninfoEntity.getWorkunitstartdate();
            if (workunitstartdate>0){
                temp = "入职时间,"+format.format(new Date(workunitstartdate));
            }else {
                temp = "入职时间";
            }
            workInfoList.add(temp);

            String enddate = mPersoninfoEntity.getEnddate() + "";
            // An end date of zero or below gives the bare 离职时间 label.
            if (TextUtils.isEmpty(enddate) || enddate.equals("null")||mPersoninfoEntity.getEnddate()<=0) {
                temp = "离职时间";
            }else {
                temp= "离职时间,"+format.format(new Date( mPersoninfoEntity.getEnddate()));
            }
            workInfoList.add(temp);

            temp = "单位类型,"+mPersoninfoEntity.getWorkuniteconomytypeName();
            workInfoList.add(temp);

            temp = "政治面貌,"+mPersoninfoEntity.getPoliticalfaceName();
            workInfoList.add(temp);

            temp = "单位电话,"+mPersoninfoEntity.getPhone();
            workInfoList.add(temp);

            temp = "行政职务,"+mPersoninfoEntity.getAdministrativedutyName();
            workInfoList.add(temp);

            temp = "现任岗位,"+mPersoninfoEntity.getAccountpostName();
            workInfoList.add(temp);

            temp = "单位地址,"+mPersoninfoEntity.getAddress();
            workInfoList.add(temp);
        }

    }


    /**
     * 构造专业职称信息集合数据
     */
    private void buildPrefessInfo() {
        PersonInfoNetBean.MPersoninfoEntity mPersoninfoEntity = infoNetBean.getMPersoninfo();
        String temp = "专业资格类型,"+mPersoninfoEntity.getQualificationstypeName();
        prefessInfoList.add(temp);

        temp = "专业资格级别,"+mPersoninfoEntity.getQualificationslevelName();
        prefessInfoList.add(temp);

        String qualificationsgetdateStrring = mPersoninfoEntity.getQualificationsgetdate() + ""; //转换类型为String
        if (TextUtils.isEmpty(qualificationsgetdateStrring) || qualificationsgetdateStrring.equals("null")||mPersoninfoEntity.getQualificationsgetdate()<=0) {
            temp = "最高取得时间";
        }else {
            long qualificationsgetdate = mPersoninfoEntity.getQualificationsgetdate();
            Date date = new Date(qualificationsgetdate);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String strTime = format.format(date);
            temp = "最高取得时间,"+strTime;
        }
        prefessInfoList.add(temp);

        temp = "最高取得方式,"+mPersoninfoEntity.getQualificationsgetmodeName();
        prefessInfoList.add(temp);

        temp = "证书编号,"+mPersoninfoEntity.getQualificationsfileno();
        prefessInfoList.add(temp);

        temp = "会计技术职务,"+mPersoninfoEntity.getTechnicaldutyName();
        prefessInfoList.add(temp);
        // The hire date is printed when getTechnicaldutyhiredate is positive; at zero or below the
        // bare label set here is kept.
        temp = "会计职务聘任时间";
        String technicaldutyhiredateStrring = mPersoninfoEntity.getTechnicaldutyhiredate() + ""; //转换类型为String
        if (TextUtils.isEmpty(temp) || temp.equals("null")||mPersoninfoEntity.getTechnicaldutyhiredate()<=0) {
            temp = "会计职务聘任时间";
        }else {
            Date date = new Date(mPersoninfoEntity.getTechnicaldutyhiredate());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            temp = "会计职务聘任时间,"+format.format(date);
        }
        prefessInfoList.add(temp);

        temp = "珠算等级,"+mPersoninfoEntity.getPAbacuslevelName();
        prefessInfoList.add(temp);

        temp = "珠算证号,"+mPersoninfoEntity.getAbacusno();
        prefessInfoList.add(temp);

        // These three flags count as yes for any positive value, unlike isatwork, which needs
        // exactly 1.
        if (mPersoninfoEntity.getIscpa()>0){
            temp = "注册会计师,"+"是";
        }else {
            temp = "注册会计师,"+"否";
        }
        prefessInfoList.add(temp);

        if (mPersoninfoEntity.getIscta()>0){
            temp = "注册税务师,"+"是";
        }else {
            temp = "注册税务师,"+"否";
        }
        prefessInfoList.add(temp);

        if (mPersoninfoEntity.getIscpv()>0){
            temp = "资产评估师,"+"是";
        }else {
            temp = "资产评估师,"+"否";
        }
        prefessInfoList.add(temp);

    }


    /*****getter****/
    public List getPersonInfoList() {
        // Returns the list object itself, so changes a caller makes show up in later calls and in
        // the other getters' callers.
        return personInfoList;
    }
    public List getStudyInfoList() {
        return studyInfoList;
    }

    public List getWorkInfoList() {
        return workInfoList;
    }

    public List getPrefessInfoList() {
        return prefessInfoList;
    }
}
