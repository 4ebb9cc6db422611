package com.stfoa.dao.hibernate;

import com.talvador.dao.hibernate.BaseHibernateDAO;

/**
 * 岗位DAO, 查询由基类完成
 */
public class DutyDAO extends BaseHibernateDAO {
}
