package com.talvador.domain;

/**
 * 档案明细: 职称
 */
public class FileTitle extends FileRecord {
}
