package com.talvador.domain;

/**
 * 档案明细: 家庭成员
 */
public class FileFamily extends FileRecord {
}
