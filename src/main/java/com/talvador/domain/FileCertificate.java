package com.talvador.domain;

/**
 * 档案明细: 证书
 */
public class FileCertificate extends FileRecord {
}
