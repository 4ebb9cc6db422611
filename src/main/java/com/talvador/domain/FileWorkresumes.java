package com.talvador.domain;

/**
 * 档案明细: 工作履历
 */
public class FileWorkresumes extends FileRecord {
}
