-- Schema of the HR application, with the rows that its jobs read.
create table oa_tbl_employee (empId int auto_increment primary key, empName varchar(100), empCode varchar(100), idNo varchar(100), loginId varchar(100), password varchar(100), authorizeKey varchar(100), RolegroupId int, userType smallint, empStatus smallint, useStatus smallint, salaryFlag smallint, SalaryLevelId int, DeptId int, DutyId int, TitleId int, EmpCategoryId int, birthday date, inductionDate date, separationDate date, email varchar(100));
create table oa_tbl_department (deptId int auto_increment primary key, deptName varchar(100), deptCode varchar(100), parentId int, useStatus smallint, SellCorpId int);
create table oa_tbl_duty (dutyId int auto_increment primary key, dutyName varchar(100), dutyCode varchar(100), parentId int, useStatus smallint, empNum int);
create table oa_tbl_title (titleId int auto_increment primary key, titleName varchar(100));
create table oa_tbl_empcategory (empCategoryId int auto_increment primary key, empCategoryName varchar(100));
create table oa_tbl_company (companyId int auto_increment primary key, createDate date);
create table oa_tbl_messagetip (tipId int auto_increment primary key, tipContent varchar(500), tipRecieverId int, tipSenderId int, tipSendCount int, tipStatus smallint, tipType smallint, systemCode varchar(100));
create table sys_tbl_rolegroup (rolegroupId int auto_increment primary key);
create table sys_tbl_sellcorp (sellCorpId int auto_increment primary key);
create table sys_tbl_rolegroupaction (id int auto_increment primary key, rolegroupId int, roleId int, systemId int, actionUrl varchar(100));
create table sys_tbl_sysconf (confId int auto_increment primary key, confValue varchar(100));
create table hr_tbl_employeefile (id int auto_increment primary key, EmpId int, empNo varchar(100), education int, insureFeeType int, welfareFlag smallint, WelfareLevelId int, prepayBalance double, SellCorpId int, houseFundNo varchar(100), healthInsureNo varchar(100), payType smallint, bankId int, bankAccount varchar(100), taxrateId int, planFormalDate date, realFormalDate date, probationCategoryId int, formalStatus smallint, separationProcessStatus smallint);
create table hr_tbl_track (trackId int auto_increment primary key, EmpId int, trackFinalObjectId int, trackRelaObjectId int, trackRelaObject varchar(100), trackStatus smallint, trackStr varchar(100), trackTitle varchar(100), trackType smallint, trackCreateTime datetime, trackModifyTime datetime);
create table hr_tbl_trackinstance (instanceId int auto_increment primary key, TrackId int, EmpId int, archiveStatus smallint, instanceNo int, instanceStatus smallint, opinion varchar(500), opinionStatus smallint, instanceModifyTime datetime);
create table hr_tbl_salarylevel (levelId int auto_increment primary key, levelName varchar(100));
create table hr_tbl_welfarelevel (levelId int auto_increment primary key);
create table hr_tbl_objchangelog (logId int auto_increment primary key, objId int, fieldName varchar(100), oldValue varchar(100), newValue varchar(100), changeEmpId int, changeTime datetime);
create table hr_tbl_attendanceteam (teamId int auto_increment primary key);
create table hr_tbl_blacklist (id int auto_increment primary key, blackEmpFileId int, status smallint);
create table hr_tbl_evalueyear (yearId int auto_increment primary key, beginDate date);
create table hr_tbl_evalueperiod (periodId int auto_increment primary key, beginDate date, endDate date);
create table hr_tbl_separationform (formId int auto_increment primary key, empFileId int, separationDate date);
create table hr_tbl_datadicitem (itemId int auto_increment primary key, parentId int, itemName varchar(100));
create table hr_tbl_fileeducation (id int auto_increment primary key, empFileId int, empFileCheckId int, content varchar(500));
create table hr_tbl_filefamily (id int auto_increment primary key, empFileId int, empFileCheckId int, content varchar(500));
create table hr_tbl_fileworkresumes (id int auto_increment primary key, empFileId int, empFileCheckId int, content varchar(500));
create table hr_tbl_filecertificate (id int auto_increment primary key, empFileId int, empFileCheckId int, content varchar(500));
create table hr_tbl_filetitle (id int auto_increment primary key, empFileId int, empFileCheckId int, content varchar(500));
create table hr_tbl_fileaward (id int auto_increment primary key, empFileId int, empFileCheckId int, content varchar(500));
create table hr_tbl_filepunishment (id int auto_increment primary key, empFileId int, empFileCheckId int, content varchar(500));
create table hr_tbl_fileguarantor (id int auto_increment primary key, empFileId int, empFileCheckId int, content varchar(500));

insert into oa_tbl_company values (9, '2000-01-01');
-- 1-6: days of the focus counts; 8, 9: minimum and maximum age; 10: days an induction date may lie ahead
insert into sys_tbl_sysconf values (1,'30'),(2,'30'),(3,'7'),(4,'30'),(5,'7'),(6,'30'),(7,'0'),(8,'16'),(9,'60'),(10,'30');
insert into sys_tbl_sellcorp values (1);
insert into sys_tbl_rolegroup values (1),(2),(39);
insert into sys_tbl_rolegroupaction (rolegroupId, roleId, systemId, actionUrl) values
 (1,1,1004,'/empinducate.jsp'),(1,1,1004,'/employeefile.do'),(1,1,1004,'/empfiles.do'),(1,1,1004,'/xloadtree.do'),
 (2,2,1004,'/empcheck.jsp'),(2,1,1004,'/employeefile.do');
insert into hr_tbl_salarylevel values (1,'一级'),(2,'二级');
insert into hr_tbl_welfarelevel values (1);
insert into hr_tbl_evalueyear values (1,'2026-01-01');
insert into hr_tbl_evalueperiod values (1,'2026-01-01','2026-06-30'),(2,'2026-07-01','2026-12-31');
insert into oa_tbl_department values (1,'总部','01',0,0,1),(2,'人事部','0101',1,0,1),(3,'财务部','0102',1,0,1),(4,'分公司','02',0,0,1),(5,'已撤销部门','03',0,1,1);
insert into oa_tbl_duty values (1,'董事长','00',0,0,1),(2,'经理','01',0,0,2),(3,'主管','0101',2,0,3),(4,'已停用岗位','02',0,1,1);
insert into oa_tbl_title values (1,'职员');
insert into oa_tbl_empcategory values (1,'正式工');
insert into hr_tbl_datadicitem values (1,0,'学历'),(2,1,'本科'),(3,1,'研究生'),(4,3,'博士');
insert into oa_tbl_employee (empId,empName,empCode,idNo,loginId,password,RolegroupId,userType,empStatus,useStatus,salaryFlag,SalaryLevelId,DeptId,DutyId,TitleId,EmpCategoryId,birthday,inductionDate,separationDate,email) values
 (1,'人事专员','1001','110101198001010011','hr','hr123',1,4,0,0,0,1,2,3,1,1,'1980-01-01','2010-01-01',null,'hr@localhost'),
 (2,'审批经理','1002','110101197501010022','boss','boss123',2,4,0,0,0,1,1,2,1,1,'1975-01-01','2005-01-01',null,'boss@localhost'),
 (3,'系统用户','1003','110101199001010033','',  '',  39,0,0,0,0,1,2,3,1,1,'1990-01-01','2020-01-01',null,null),
 (4,'离职员工','1004','110101198501010044','',  '',  39,4,1,0,0,1,2,3,1,1,'1985-01-01','2020-01-01','2025-06-30',null);
