package com.talvador.domain;

/**
 * 档案明细: 担保人
 */
public class FileGuarantor extends FileRecord {
}
