/*
 * Persists employee files together with their employee, workflow track and detail records, and
 * reads them back through HQL, criteria and plain JDBC. Each write method opens a transaction on
 * the session from getSession, saves or updates entities in a fixed order and commits; a
 * RuntimeException is printed and rethrown. The new-hire paths save the employee file first, so
 * that its generated id can relink education, family, work, certificate, title, award, punishment
 * and guarantor rows stored under a check id. findBySql expands placeholder tokens before running
 * plain SQL whose first column is a file id, and getEmpFileList turns those ids into entities.
 * getFocusCount builds a map of reminder counts keyed by fixed codes, each narrowed by a
 * caller-supplied authorization condition.
 */
package com.talvador.dao.hibernate;

import com.talvador.domain.EmployeeFile;
import com.talvador.domain.ObjChangeLog;
import com.talvador.domain.Track;
import com.talvador.domain.TrackInstance;
import com.stfoa.common.util.FormatUtil;
import com.stfoa.common.util.JDBCUtil;
import com.stfoa.dao.hibernate.DepartmentDAO;
import com.stfoa.domain.Employee;
import com.sysadmin.dao.hibernate.SysConfDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;

/**
 * A data access object (DAO) providing persistence and search support for
 * EmployeeFile entities.
 * 
 * @see com.talvador.domain.EmployeeFile
 */
public class EmployeeFileDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(EmployeeFileDAO.class);

	/**
	 * Saves a new EmployeeFile entity in its own transaction.
	 */
	public void save(EmployeeFile empfile) {
		log.debug("saving EmployeeFile instance");
		try {
			Session session = getSession();
			Transaction transaction = session.beginTransaction();
			session.save(empfile);
			transaction.commit();
			log.debug("save successful");
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		}
	}
	
	/**
	 * uniqueResult returns null when no file belongs to the employee and throws if more than one
	 * does.
	 */
	public EmployeeFile findByEmpId(Integer empId){
		Session session = getSession();
		return (EmployeeFile)session.createQuery("from com.talvador.domain.EmployeeFile where oaTblEmployee.empId="+empId).uniqueResult();
	}


    /**
     * 员工资料修改日志
     * @param emp
     * @param empfile
     * @param loglist
     */
	public void update(Employee emp,EmployeeFile empfile,List<ObjChangeLog> loglist){
		log.debug("saving EmployeeFile instance");
		try {
			Session session = getSession();
			Transaction transaction = session.beginTransaction();
			// The file is linked to emp before it is saved, so the stored row refers to that
			// employee; the employee update and every change log entry are committed in the same
			// transaction.
			empfile.setOaTblEmployee(emp);
			session.save(empfile);
			session.evict(emp);//未持久化
			session.update(emp);
			for(ObjChangeLog changelog:loglist){
				session.save(changelog);
			}
			transaction.commit();
			log.debug("save successful");
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		}
	}

    /**
     * 待聘员工资料新建并保持实时资料信息
     * @param emp
     * @param empfile
     */
	public void save(Employee emp,EmployeeFile empfile){
		try {
			Session session = getSession();
			Transaction transaction = session.beginTransaction();
			// The incoming id is kept because detail rows are keyed to it through empFileCheckId;
			// clearing it makes save insert emp as a new row with a generated id.
			Integer formempid=emp.getEmpId();
			emp.setEmpId(null);
			session.save(emp);
			empfile.setOaTblEmployee(emp);
			session.save(empfile);
			// empfile must already be saved so that getId returns its generated id. For example,
			// with formempid 12 and file id 57, each of the eight updates sets empFileId=57 and
			// empFileCheckId=0 on rows that had empFileCheckId=12, so a later lookup by check id
			// 12 no longer finds them.
			String fileid=empfile.getId()+"";
			//resume中的empfileid都改成checkid,无人事文件，checkid=0
			session.createQuery("update com.talvador.domain.FileEducation set empFileId="+fileid+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileFamily set empFileId="+fileid+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileWorkresumes set empFileId="+fileid+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileCertificate set empFileId="+fileid+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileTitle set empFileId="+fileid+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileAward set empFileId="+fileid+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FilePunishment set empFileId="+fileid+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileGuarantor set empFileId="+fileid+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			transaction.commit();
			log.debug("save successful");
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		}
	}

    /**
     * 人员新增
     * @param emp
     * @param empfile
     * @param track
     */
	public void empnew(Employee emp, EmployeeFile empfile, Track track) {
		try {
			Session session = getSession();
			Transaction transaction = session.beginTransaction();
			// An employee that already has an id is detached and updated, so its existing row is
			// reused; one without an id is inserted. Either way, emp has an id before the file
			// links to it.
			if(emp.getEmpId()!=null){
				session.evict(emp);
				session.update(emp);
			}else
			    session.save(emp);		
		    empfile.setOaTblEmployee(emp);
			session.save(empfile);
			// Here the detail rows are matched on the track's related object id rather than on the
			// employee id; they are moved to the new file and their check id is reset to 0.
			Integer formempid=track.getTrackRelaObjectId();
			//表单暂存的明细记录关联到新建的人事档案,checkid置0
			session.createQuery("update com.talvador.domain.FileEducation set empFileId="+empfile.getId()+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileFamily set empFileId="+empfile.getId()+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileWorkresumes set empFileId="+empfile.getId()+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileCertificate set empFileId="+empfile.getId()+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileTitle set empFileId="+empfile.getId()+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileAward set empFileId="+empfile.getId()+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FilePunishment set empFileId="+empfile.getId()+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			session.createQuery("update com.talvador.domain.FileGuarantor set empFileId="+empfile.getId()+",empFileCheckId=0 where empFileCheckId="+formempid).executeUpdate();
			// The track is pointed at the new file only after the relinking updates, which still
			// need the old related id held in formempid.
			track.setTrackRelaObjectId(empfile.getId());
			session.save(track);
			transaction.commit();
			log.debug("save successful");
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		}

	}

    /**
     * 更新员工档案并重建跟踪实例
     * @param emp
     * @param empfile
     * @param track
     * @param instance
     */
	public void updatetrack(Employee emp, EmployeeFile empfile, Track track, TrackInstance instance) {
		try {
			Session session = getSession();
			Transaction transaction = session.beginTransaction();
			empfile.setOaTblEmployee(emp);
			session.save(empfile);
			session.evict(emp);//未持久化
			session.update(emp);
			// Every existing instance of this track is bulk-deleted before the track and the
			// passed instance are saved. The bulk delete goes straight to the database and does
			// not change instance objects already loaded in the session.
			String hql="delete from com.talvador.domain.TrackInstance where hrTblTrack.trackId="+track.getTrackId();
			session.createQuery(hql).executeUpdate();
			session.save(track);
			session.save(instance);
			transaction.commit();
			log.debug("save successful");
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		}
	}

    /**
     * check员工信息
     * @param emp
     * @param empfile
     * @param instance
     */
	public void empcheck(Employee emp, EmployeeFile empfile, TrackInstance instance) {
		try {
			Session session = getSession();
			Transaction transaction = session.beginTransaction();			
			// Saves emp, file and instance in that order in one transaction; unlike update, this
			// method does not link the file to emp, so any such link must already be set on the
			// objects passed in.
			session.save(emp);			
			session.save(empfile);
			session.save(instance);
			transaction.commit();		
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		}
	}

	public EmployeeFile findById(java.lang.Integer id) {
		log.debug("getting EmployeeFile instance with id: " + id);
		try {
			// get returns null when no file has this id, rather than throwing.
			EmployeeFile instance = (EmployeeFile) getSession().get(
					"com.talvador.domain.EmployeeFile", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	/** 查询结果 */
	public List findForEmployeeFileQuery(String deptWhere) {		
		try {
			// deptWhere is appended unchanged after the fixed filters, so it must be empty or
			// begin with a connective such as "and". Only files whose employee has empStatus 0 and
			// userType 4 are returned, sorted by employee code.
			String queryString = "from EmployeeFile as model where model.oaTblEmployee.empStatus=0 and model.oaTblEmployee.userType=4 "+deptWhere;
			queryString=queryString+" order by model.oaTblEmployee.empCode";
			
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	/** 查询离职人员结果 */
	public List findForSeparateQuery(String deptWhere) {
		try {
			// Same query as the active list but filtered on empStatus 1.
			String queryString = "from EmployeeFile as model where model.oaTblEmployee.empStatus=1 and model.oaTblEmployee.userType=4 "+deptWhere;
			queryString=queryString+" order by model.oaTblEmployee.empCode";

			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	/**根据自定义sql查询员工信息维护表的empfile id集合**/
	public List findBySql(String sql) {
		// Each {deptcontains#N} token becomes a condition on oa_tbl_employee.DeptId covering
		// department N and its sub-departments; replace swaps every copy of that exact token, and
		// the loop runs until none remain. For "where {deptcontains#12}", beginIndex points at
		// "deptcontains#", which is 13 characters long, so the substring up to "}" is "12".
		while(sql.indexOf("{deptcontains#")!=-1){
			DepartmentDAO deptdao=new DepartmentDAO();
			JDBCUtil jdbcutil=new JDBCUtil();
			int beginIndex=sql.indexOf("deptcontains#");
			int endIndex=sql.indexOf("}",beginIndex);
			// A non-numeric id makes Integer.valueOf throw; a token with no closing brace makes
			// indexOf return -1, and then substring throws.
			String parentId=sql.substring(beginIndex+13,endIndex);
			String subdeptwhere=jdbcutil.parseSubDeptWhere(Integer.valueOf(parentId),"oa_tbl_employee.DeptId",deptdao);//所有子结点Id
			String containsStr="{deptcontains#"+parentId+"}";
			sql=sql.replace(containsStr, subdeptwhere);
		}
		// Same expansion for {educationcontains#N}, whose prefix is 18 characters, producing a
		// condition on hr_tbl_employeefile.Education.
		while(sql.indexOf("{educationcontains#")!=-1){
			DataDicItemDAO itemdao=new DataDicItemDAO();
			JDBCUtil jdbcutil=new JDBCUtil();
			int beginIndex=sql.indexOf("educationcontains#");
			int endIndex=sql.indexOf("}",beginIndex);
			String parentId=sql.substring(beginIndex+18,endIndex);
			String subeducationwhere=jdbcutil.parseSubEducationWhere(Integer.valueOf(parentId),"hr_tbl_employeefile.Education",itemdao);//所有子结点Id
			String containsStr="{educationcontains#"+parentId+"}";
			sql=sql.replace(containsStr, subeducationwhere);
		}
		List resultlist=new ArrayList();
		
		Session session = getSession();
		Connection conn;
		try {
			// The expanded text runs as plain SQL, so it must use table and column names, not
			// entity names.
			conn = session.connection();		
			Statement stm = conn.createStatement();
			ResultSet rs = stm.executeQuery(sql);
			while(rs.next()){
			   // Only column 1 is read, and getInt yields 0 for SQL NULL. Hibernate and JDBC
			   // errors are printed and not rethrown, so the caller gets the ids collected so far,
			   // which may be an empty list.
			   Integer empfileId=rs.getInt(1);//取第一列即empfileid
			   resultlist.add(empfileId);			   
			}	
			rs.close();
			stm.close();		

		} catch (HibernateException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return resultlist;
	}
	
	/**根据Id集合得到EmployeeFile集合**/
	public List getEmpFileList(List empfileIds){
		List resultlist=new ArrayList();
		for(Iterator iter=empfileIds.iterator();iter.hasNext();){
			// Each id must be an Integer or the cast throws; an id with no matching file adds
			// null, so the result keeps the input's size and order.
			Integer empfileId=(Integer)iter.next();
			EmployeeFile empfile=(EmployeeFile)getSession().get("com.talvador.domain.EmployeeFile",empfileId);
			resultlist.add(empfile);
		}
		return resultlist;		
	}
	
	public List findByExample(EmployeeFile instance) {
        log.debug("finding EmployeeFile instance by example");
        try {
            // Example.create matches on the instance's non-null simple properties and ignores the
            // identifier and associations, so an instance with all of them null matches every
            // file.
            List results = getSession()
                    .createCriteria("com.talvador.domain.EmployeeFile")
                    .add(Example.create(instance))
            .list();
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        }
    }
	/*
	 * 重要关注功能获取hql查询结果,查询结果集中员工等同查询中的员工权限和员工查询状态
	 */

	public Map<String,Integer> getFocusCount(String authorizehql){
		// now is read once, so every Java-side date window below is measured from the same
		// instant.
		Date now=new Date();
		SysConfDAO confdao=new SysConfDAO();
	    Map<String,Integer> countMap=new HashMap<String,Integer>();
	    // Each "@" in authorizehql becomes the path to the employee's duty, so "@dutyId=5" turns
	    // into "empfile.oaTblEmployee.oaTblDuty.dutyId=5". This condition is appended to each
	    // employee-file query below.
	    String authorizewhere=" and "+authorizehql.replaceAll("@", "empfile.oaTblEmployee.oaTblDuty.");	
	    //在职员工查询
	    String hql1000="select count(*) from com.talvador.domain.EmployeeFile as empfile where empfile.oaTblEmployee.empStatus=0 ";
	    	    
	    countMap.put("1000", queryCountByHQL(hql1000+authorizewhere));
		
		//见习到期提醒查询
		int beforeDay=Integer.valueOf(confdao.findById(1).getConfValue());
		// Configuration record 1 gives the look-ahead in days, and a non-numeric value makes
		// Integer.valueOf throw. With 7 days, files with formalStatus 0 whose planned date is on
		// or before today plus 7 are counted, including dates already past.
		String endDate=FormatUtil.formatDate("yyyy-MM-dd",DateUtils.addDays(now, beforeDay));
		String hql1001="select count(*) from com.talvador.domain.EmployeeFile as empfile where " +
				" empfile.formalStatus=0 and empfile.oaTblEmployee.empStatus=0 " +
				" and datediff(empfile.planFormalDate,'"+endDate+"')<=0";
		countMap.put("1001", queryCountByHQL(hql1001+authorizewhere));
		
		//见习逾期提醒查询
		beforeDay=Integer.valueOf(confdao.findById(2).getConfValue());
		// Record 2 sets a look-back: with 3 days, files with formalStatus 1 whose actual date
		// falls between three days ago and today, both ends included, are counted.
		String begDate=FormatUtil.formatDate("yyyy-MM-dd", DateUtils.addDays(now, -beforeDay));
		endDate=FormatUtil.formatDate("yyyy-MM-dd",now);
		String hql1011="select count(*) from com.talvador.domain.EmployeeFile as empfile " +
				"where empfile.formalStatus=1 and empfile.oaTblEmployee.empStatus=0 " +
			" and datediff(empfile.realFormalDate,'"+begDate+"')>=0" +
			" and datediff(empfile.realFormalDate,'"+endDate+"')<=0";
		
		countMap.put("1011", queryCountByHQL(hql1011+authorizewhere));	
		
		
		//转正到期提醒查询
		String hql1002="select count(*) from com.talvador.domain.EmployeeFile as empfile where " +
				"empfile.formalStatus=1 and empfile.oaTblEmployee.empStatus=0 " +
				" and datediff(empfile.planFormalDate,now())=0";
		// This count uses the database's now() and requires the planned date to equal the current
		// day exactly.
		countMap.put("1002", queryCountByHQL(hql1002+authorizewhere));	
		
		//生日查询
		beforeDay=Integer.valueOf(confdao.findById(3).getConfValue());
		// Record 3 sets a birthday window from today to today plus that many days.
		endDate=FormatUtil.formatDate("yyyy-MM-dd",DateUtils.addDays(now, beforeDay));
		begDate=FormatUtil.formatDate("yyyy-MM-dd",now);
		String hql1003="select count(*) from com.talvador.domain.EmployeeFile as empfile where " +
				"empfile.oaTblEmployee.empStatus=0 ";
		// Birthdays are compared by month and day only, by formatting each date into the same
		// fixed year. substring(5) keeps "MM-dd". If today is "12-28" and the end is "01-04", the
		// start sorts after the end, so the window is split into two ranges: start through the
		// year's last day, and the year's first day through the end.
		if(begDate.substring(5).compareTo(endDate.substring(5))>0){//跨年度
			hql1003=hql1003+
			" and ((DateDiff(DATE_FORMAT(empfile.oaTblEmployee.birthday,'2008-%m-%d'),DATE_FORMAT('"+begDate+"','2008-%m-%d'))>=0" +
			" and DateDiff(DATE_FORMAT(empfile.oaTblEmployee.birthday,'2008-%m-%d'),DATE_FORMAT('2008-12-31','2008-%m-%d'))<=0)" +
			" or(DateDiff(DATE_FORMAT(empfile.oaTblEmployee.birthday,'2008-%m-%d'),DATE_FORMAT('"+endDate+"','2008-%m-%d'))<=0" +
			" and DateDiff(DATE_FORMAT(empfile.oaTblEmployee.birthday,'2008-%m-%d'),DATE_FORMAT('2008-01-01','2008-%m-%d'))>=0))";			
		}else{
			hql1003=hql1003+
			" and DateDiff(DATE_FORMAT(empfile.oaTblEmployee.birthday,'2008-%m-%d'),DATE_FORMAT('"+begDate+"','2008-%m-%d'))>=0" +
			" and DateDiff(DATE_FORMAT(empfile.oaTblEmployee.birthday,'2008-%m-%d'),DATE_FORMAT('"+endDate+"','2008-%m-%d'))<=0";
		}
		countMap.put("1003", queryCountByHQL(hql1003+authorizewhere));	
		
		//当日生日查询
		String hql1004="select count(*) from com.talvador.domain.EmployeeFile as empfile where " +
			"empfile.oaTblEmployee.empStatus=0 " +
			" and DateDiff(DATE_FORMAT(empfile.oaTblEmployee.birthday,'2008-%m-%d'),DATE_FORMAT(now(),'2008-%m-%d'))=0";
		countMap.put("1004", queryCountByHQL(hql1004+authorizewhere));
		
		//离职
		beforeDay=Integer.valueOf(confdao.findById(5).getConfValue());
		// Record 5: counts active employees whose separation form is tied to an open instance
		// (instanceStatus 0) of a SeparationForm track with trackStatus 1, with a separation date
		// on or before today plus that many days. count(*) counts join rows, so one file matched
		// through several instances adds more than one.
		endDate=FormatUtil.formatDate("yyyy-MM-dd",DateUtils.addDays(now, beforeDay));
		String hql1005="select count(*) " +
				"from com.talvador.domain.EmployeeFile as empfile,com.talvador.domain.TrackInstance as instance," +
				"com.talvador.domain.SeparationForm as form " +
				"where form.empFileId=empfile.id and empfile.oaTblEmployee.empStatus=0  and instance.instanceStatus=0 " +
				"and instance.hrTblTrack.trackRelaObject='SeparationForm' and instance.hrTblTrack.trackStatus=1 " +
				"and form.formId=instance.hrTblTrack.trackRelaObjectId and datediff(form.separationDate,'"+endDate+"')<=0";
		countMap.put("1005", queryCountByHQL(hql1005+authorizewhere));
		
		//员工离职跟踪逾期查询
		beforeDay=Integer.valueOf(confdao.findById(6).getConfValue());
		// Record 6: counts employees with empStatus 1 whose separation date lies from that many
		// days ago through today.
		begDate=FormatUtil.formatDate("yyyy-MM-dd",DateUtils.addDays(now, -beforeDay));
		endDate=FormatUtil.formatDate("yyyy-MM-dd",now);
		String hql1012="select count(*) from com.talvador.domain.EmployeeFile as empfile where empfile.oaTblEmployee.empStatus=1" +
				" and datediff(empfile.oaTblEmployee.separationDate,'"+begDate+"')>=0 and datediff(empfile.oaTblEmployee.separationDate,'"+endDate+"')<=0";
		countMap.put("1012", queryCountByHQL(hql1012+authorizewhere));
		
		//离职员工逾期查询
		String hql1006="select count(*) from com.talvador.domain.EmployeeFile as empfile where " +
				"empfile.oaTblEmployee.empStatus=1  and datediff(separationDate,now())=0";
		countMap.put("1006", queryCountByHQL(hql1006+authorizewhere));
		
		//招聘反馈逾期查询
		beforeDay=Integer.valueOf(confdao.findById(4).getConfValue());
		// Record 4: counts active employees whose induction date lies from that many days ago
		// through today.
		begDate=FormatUtil.formatDate("yyyy-MM-dd",DateUtils.addDays(now, -beforeDay));
		endDate=FormatUtil.formatDate("yyyy-MM-dd",now);
		String hql1007="select count(*) from com.talvador.domain.EmployeeFile as empfile where empfile.oaTblEmployee.empStatus=0" +
				" and datediff(empfile.oaTblEmployee.inductionDate,'"+begDate+"')>=0" +
				" and datediff(empfile.oaTblEmployee.inductionDate,'"+endDate+"')<=0";
		countMap.put("1007", queryCountByHQL(hql1007+authorizewhere));
		
		//复职到期查询
		String hql1008="select count(*) from com.talvador.domain.EmployeeFile as empfile where " +
				"empfile.oaTblEmployee.empStatus=0 and datediff(empfile.oaTblEmployee.inductionDate,now())=0";
		countMap.put("1008", queryCountByHQL(hql1008+authorizewhere));
		
		//岗位人数不足查询
		authorizewhere=" and "+authorizehql.replaceAll("@", "duty.");	
		// The authorization condition is rebuilt with "@" mapped to "duty." because these two
		// queries select from Duty. Code 2001 counts enabled duties whose empNum is below the
		// number of active userType 4 employees holding them, and 2002 counts those whose empNum
		// is above it.
		String hql2001="select count(*) from com.stfoa.domain.Duty as duty where duty.useStatus=0 and duty.empNum<" +
				"(select count(*) from com.stfoa.domain.Employee as emp where emp.userType=4 and emp.empStatus=0 and emp.oaTblDuty.dutyId=duty.dutyId)";
		countMap.put("2001", queryCountByHQL(hql2001+authorizewhere));
		
		
		//岗位人数超标查询
		String hql2002="select count(*) from com.stfoa.domain.Duty as duty where duty.useStatus=0 and duty.empNum>" +
				"(select count(*) from com.stfoa.domain.Employee as emp where emp.userType=4 and emp.empStatus=0 and emp.oaTblDuty.dutyId=duty.dutyId)";
		countMap.put("2002", queryCountByHQL(hql2002+authorizewhere));
		
		return countMap;
		
		
		
	}
	/*  
	 * 重要关注功能获取sql查询结果
	 */
	public Integer countForFocus(String sql) {
		// Returns the first column of the last row read, so a single count row yields that count.
		// With no rows it returns 0, and after a printed Hibernate or JDBC error it returns the
		// last value read before the failure.
		Integer count=0;
		Connection conn;
		try {
			Session session=getSession();
			conn=session.connection();
			Statement stm=conn.createStatement();
			ResultSet rs=stm.executeQuery(sql);
			while(rs.next()){
			   count =rs.getInt(1);//取第一列即count
			   
			}	
			rs.close();
			stm.close();
			
		
		} catch (HibernateException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}
}
