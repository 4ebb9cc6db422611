package com.talvador.domain;

/**
 * 档案明细: 奖励
 */
public class FileAward extends FileRecord {
}
