package com.talvador.domain;

/**
 * 档案明细: 处罚
 */
public class FilePunishment extends FileRecord {
}
