package com.talvador.domain;

/**
 * 档案明细: 学历
 */
public class FileEducation extends FileRecord {
}
