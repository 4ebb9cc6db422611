package com.talvador.dao.hibernate;

/**
 * 数据字典项DAO, 查询由基类完成
 */
public class DataDicItemDAO extends BaseHibernateDAO {
}
