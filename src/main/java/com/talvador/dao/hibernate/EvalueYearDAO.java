package com.talvador.dao.hibernate;

/**
 * 评估年度DAO, 查询由基类完成
 */
public class EvalueYearDAO extends BaseHibernateDAO {
}
