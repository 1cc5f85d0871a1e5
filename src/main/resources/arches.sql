-- Arches database: the tables the model layer reads and writes, and the rows the program needs.
-- Load with: mariadb arches < src/main/resources/arches.sql

-- ---------------------------------------------------------------------------------------------
-- 10-login: users, operation log, record locks, organisations and account sets, registration data
-- ---------------------------------------------------------------------------------------------

-- 用户 (organ.AUserItem). PWD 明文, 用户管理窗口直接显示和修改它.
-- lngPWCount = 允许连续输错密码的次数 (0 = 不限), 超过后用户被冻结 (suspend = 1)
CREATE TABLE AUserItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  companyID INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  account VARCHAR(50) NOT NULL UNIQUE,
  PWD VARCHAR(100) NOT NULL DEFAULT '',
  PWDate DATETIME NULL,
  lngPWCount INT NOT NULL DEFAULT 0,
  suspend TINYINT NOT NULL DEFAULT 0,
  admin TINYINT NOT NULL DEFAULT 0,
  employeeID INT NOT NULL DEFAULT 0,
  levelID INT NOT NULL DEFAULT 0,
  lngGroupID INT NOT NULL DEFAULT 0,
  businessID INT NOT NULL DEFAULT 0,
  email VARCHAR(100) NULL,
  emailPWD VARCHAR(100) NULL,
  mobile VARCHAR(30) NULL,
  msn VARCHAR(100) NULL,
  QQ VARCHAR(30) NULL,
  machine VARCHAR(100) NULL,
  net TINYINT NOT NULL DEFAULT 0,
  web TINYINT NOT NULL DEFAULT 0,
  webLock VARCHAR(20) NULL,
  single TINYINT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

-- 系统管理员: 帐号 admin, 口令 admin
INSERT INTO AUserItem (keyID, companyID, name, account, PWD, lngPWCount, admin)
VALUES (1, 1, '系统管理员', 'admin', 'admin', 0, 1);

-- 操作日志 (mainModel.AOperationItem): 打开/退出窗口, 按钮操作
CREATE TABLE AOperationItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  userID INT NOT NULL DEFAULT 0,
  userName VARCHAR(50) NULL,
  companyID INT NOT NULL DEFAULT 0,
  moduleName VARCHAR(100) NULL,
  systemID INT NOT NULL DEFAULT 0,
  systemName VARCHAR(100) NULL,
  menuID INT NOT NULL DEFAULT 0,
  menuName VARCHAR(200) NULL,
  operation VARCHAR(100) NULL,
  keyValue VARCHAR(100) NULL,
  memo VARCHAR(255) NULL,
  machine VARCHAR(100) NULL,
  logDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  INDEX (userID, logDate)
) DEFAULT CHARSET=utf8mb4;

-- 记录锁 (DB.utilDB.AControlDB): 编辑记录时加锁, "清除所有锁"删除
CREATE TABLE AControl (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  tableName VARCHAR(100) NOT NULL,
  keyValue VARCHAR(100) NOT NULL,
  userID INT NOT NULL DEFAULT 0,
  userName VARCHAR(50) NULL,
  machine VARCHAR(100) NULL,
  lockDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  UNIQUE (tableName, keyValue)
) DEFAULT CHARSET=utf8mb4;

-- 组织 (accountModel.OrganItem) 和它的帐套
CREATE TABLE OrganItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(20) NOT NULL,
  name VARCHAR(100) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE OrganAccount (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  organID INT NOT NULL,
  name VARCHAR(100) NOT NULL,
  INDEX (organID)
) DEFAULT CHARSET=utf8mb4;

INSERT INTO OrganItem (keyID, code, name) VALUES (1, '01', '总公司'), (2, '02', '分公司');
INSERT INTO OrganAccount (organID, name) VALUES
  (1, '总公司2024帐套'), (1, '总公司2025帐套'),
  (2, '分公司2025帐套');

-- 客户注册资料 (define.ClientDef), 厂商的会员管理 (CS2) 导入客户的注册申请
CREATE TABLE ClientDef (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100) NOT NULL,
  shortName VARCHAR(50) NULL,
  tel VARCHAR(30) NULL,
  tax VARCHAR(30) NULL,
  email VARCHAR(100) NULL,
  address VARCHAR(200) NULL,
  postAddress VARCHAR(200) NULL,
  principal VARCHAR(50) NULL,
  mobile VARCHAR(30) NULL,
  companyTypeID INT NOT NULL DEFAULT 0,
  startDateTime DATETIME NULL,
  systems VARCHAR(1000) NULL,
  mac VARCHAR(50) NULL,
  host VARCHAR(100) NULL
) DEFAULT CHARSET=utf8mb4;

-- 公司类型 (会员管理的类型列)
CREATE TABLE ClientCompanyType (
  keyID INT PRIMARY KEY,
  name VARCHAR(50) NOT NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO ClientCompanyType (keyID, name) VALUES (0, '演示'), (1, '标准版'), (2, '企业版');

-- ---------------------------------------------------------------------------------------------
-- 20-menu: main window menu tree, built-in menu entries, database menus, my menus, toolbars of every
-- window type (typeToolbarID), related actions (RefActionModel)
-- ---------------------------------------------------------------------------------------------

-- 菜单树 (mainModel.MainListItem). 层次由编码表示: upperCode = 上级目录的 typeCode, 顶层为 ''.
-- isType = 1 为目录; 菜单项 menuID > 0 为 AhMenu.keyID (数据库菜单), menuID < 0 为系统内置功能.
-- autoRun = 1 的菜单在主界面打开后自动运行.
CREATE TABLE MainListItem (
  keyID INT PRIMARY KEY,
  typeCode VARCHAR(30) NOT NULL UNIQUE,
  upperCode VARCHAR(30) NOT NULL DEFAULT '',
  orderNo INT NOT NULL DEFAULT 0,
  title VARCHAR(100) NOT NULL,
  shortTitle VARCHAR(50) NULL,
  myCode VARCHAR(50) NULL,
  memo VARCHAR(255) NULL,
  isType TINYINT NOT NULL DEFAULT 0,
  menuID INT NOT NULL DEFAULT 0,
  systemID INT NOT NULL DEFAULT 0,
  billID INT NOT NULL DEFAULT 0,
  autoRun TINYINT NOT NULL DEFAULT 0,
  INDEX (upperCode)
) DEFAULT CHARSET=utf8mb4;

-- 数据库定义的菜单 (dataModel.AhMenu). typeOperation: 2/3 列表 (listID), 4 报表 (reportID),
-- 5 处理过程 (processID), 6 单个编辑表单 (editID), 7 数据文件导入 (barcodeID).
-- lngHome > 0: 列表/报表以网页列表方式显示.
CREATE TABLE AhMenu (
  keyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  title VARCHAR(100) NOT NULL,
  typeOperation INT NOT NULL DEFAULT 0,
  listID INT NOT NULL DEFAULT 0,
  reportID INT NOT NULL DEFAULT 0,
  processID INT NOT NULL DEFAULT 0,
  editID INT NOT NULL DEFAULT 0,
  barcodeID INT NOT NULL DEFAULT 0,
  lngHome INT NOT NULL DEFAULT 0,
  sourceSystemID INT NOT NULL DEFAULT 0,
  PRIMARY KEY (keyID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 用户的常用菜单 (right.UserMenuModel): itemID = MainListItem.keyID
CREATE TABLE UserMenu (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  userID INT NOT NULL,
  itemID INT NOT NULL,
  orderNo INT NOT NULL DEFAULT 0,
  INDEX (userID)
) DEFAULT CHARSET=utf8mb4;

-- 目录
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, memo, isType) VALUES
  (1, '01', '', 1, '个人设置', '密码, 常用菜单和最近的操作', 1),
  (2, '02', '', 2, '系统管理', '用户, 权限和系统维护', 1),
  (3, '0201', '02', 3, '用户与权限', '用户, 工作组, 会员和权限', 1),
  (4, '0202', '02', 4, '系统维护', '参数, 日志, 锁和版本', 1),
  (5, '03', '', 5, '工作流', '工作流定义, 任务和监控', 1),
  (6, '04', '', 6, '业务示例', '示例系统的列表, 表单和导入', 1),
  (7, '0401', '04', 7, '报表与处理', '示例报表和处理过程', 1);

-- 菜单项: 内置功能 (menuID < 0, 见 RunFunction.runMenu(idkey, frame)) 和数据库菜单 (menuID > 0)
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (101, '01001', '01', 1, '最近操作', 'AOperationDialog', '重新打开最近用过的菜单', -1),
  (102, '01002', '01', 2, '修改密码', 'ChangePWDDialog', NULL, -2),
  (103, '01003', '01', 3, '常用菜单设置', 'MyMenuSetting', '选择常用的菜单', -10),
  (104, '01004', '01', 4, '常用菜单格式', 'FromatUpDialog', '选择常用的菜单', -82),
  (105, '0201001', '0201', 1, '用户管理', 'AUserDialog', NULL, -14),
  (106, '0201002', '0201', 2, '工作组管理', 'AGroupDialog', NULL, -13),
  (107, '0201003', '0201', 3, '权限组设置', 'AUserGroupDialog', NULL, -12),
  (108, '0201004', '0201', 4, '权限等级设置', 'ArightLevelDialog', NULL, -11),
  (109, '0201005', '0201', 5, '会员组管理', 'AGroupDialog2', NULL, -41),
  (110, '0201006', '0201', 6, '会员管理', 'ACompanyDialog', NULL, -42),
  (111, '0202001', '0202', 1, '系统参数设置', 'SystemParameterDialog', NULL, -22),
  (112, '0202002', '0202', 2, '操作日志', 'AoperationLogFrame', NULL, -23),
  (113, '0202003', '0202', 3, '清除所有锁', 'unlockAll', '清除所有记录锁', -3),
  (114, '0202004', '0202', 4, '最新版本列表', 'AVisonDailog', NULL, -25),
  (115, '0202005', '0202', 5, '卡号导出', 'ACardNoOut', NULL, -31),
  (116, '0202006', '0202', 6, '消息定义', 'InfoDefineSetDialog', NULL, -53),
  (117, '0202007', '0202', 7, '远端请求转化定义', 'ChangeDefSetDialog', NULL, -80),
  (118, '03001', '03', 1, '工作流分类', 'WFTypeEdit', NULL, -70),
  (119, '03002', '03', 2, '工作流定义列表', 'WorkFlowDialog', NULL, -71),
  (120, '03003', '03', 3, '我的任务', 'MyWorkItemDailog', NULL, -72),
  (121, '03004', '03', 4, '我的流程', 'MyWorkFlowDailog', NULL, -73),
  (122, '03005', '03', 5, '启动流程列表', 'AWorkStartDialog', NULL, -74),
  (123, '03006', '03', 6, '流程监控列表', 'WorkControlDialog', NULL, -75),
  (124, '03007', '03', 7, '流程实例查询', 'WorkFlowRunFrame', NULL, -76),
  (125, '03008', '03', 8, '工作流权限维护', 'AWorkRightDialog', NULL, -84),
  (126, '04001', '04', 1, '客户列表', 'CustomerList', '列表 (typeOperation 2)', 1),
  (127, '04002', '04', 2, '产品分类', 'ProductTree', '列表 (typeOperation 3)', 2),
  (128, '04003', '04', 3, '公司资料', 'CompanyForm', '编辑表单 (typeOperation 6)', 5),
  (129, '04004', '04', 4, '条码导入', 'BarcodeInput', '数据文件导入 (typeOperation 7)', 6),
  (130, '0401001', '0401', 1, '销售报表', 'SalesReport', '报表 (typeOperation 4)', 3),
  (131, '0401002', '0401', 2, '月末结转', 'MonthEnd', '处理过程 (typeOperation 5)', 4);

-- 数据库菜单: 每种操作类型一个, 指向示例系统的列表/报表/处理/表单/导入定义 (编号 1 或 2)
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID, reportID, processID, editID, barcodeID) VALUES
  (1, 0, '客户列表', 2, 1, 0, 0, 0, 0),
  (2, 0, '产品分类', 3, 2, 0, 0, 0, 0),
  (3, 0, '销售报表', 4, 0, 1, 0, 0, 0),
  (4, 0, '月末结转', 5, 0, 0, 1, 0, 0),
  (5, 0, '公司资料', 6, 0, 0, 0, 21, 0),
  (6, 0, '条码导入', 7, 0, 0, 0, 0, 1);

-- 系统管理员 (AUserItem.keyID 1) 的常用菜单: 修改密码, 客户列表
INSERT INTO UserMenu (userID, itemID, orderNo) VALUES (1, 102, 1), (1, 126, 2);

-- 工具条类型 (dataModel.ToolBarModel): 每种窗口一个 typeToolbarID
CREATE TABLE ToolBarModel (
  typeToolbarID INT PRIMARY KEY,
  title VARCHAR(100) NOT NULL
) DEFAULT CHARSET=utf8mb4;

-- 工具条按钮和菜单项 (dataModel.AButtonModel). keyID 是按钮编号 (事件的新值, 不能为 0).
-- actionName 决定监听器 (AButtonFactory): 以 ACTIONCOMM 结尾的按钮触发名为 name 的事件;
-- UPDATECOMMACTION / DELETEEDIT (先确认) / SAVEACTION 触发 actionName 事件.
-- lngMenu: 1 文件 2 编辑 3 查看 4 工具 5 帮助 6 关联 7 业务. toolbarGroup > 0: 放在组按钮的弹出菜单里,
-- groupHead = 1 的行是该组的组按钮. menuID/systemID = 0: 属于所有菜单/系统.
-- enableCondition / visibleCondition: MenuToolbarVisibleManger 按窗口环境计算的可用/可见条件,
-- 例如 #CURROW#>=0, #DATACHANGED#>0; 环境中还没有的键不限制.
CREATE TABLE AButtonModel (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  typeToolbarID INT NOT NULL,
  menuID INT NOT NULL DEFAULT 0,
  systemID INT NOT NULL DEFAULT 0,
  orderNo INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  actionName VARCHAR(100) NOT NULL,
  actionClass VARCHAR(200) NULL,
  title VARCHAR(50) NOT NULL,
  tip VARCHAR(100) NULL,
  mnemonic VARCHAR(5) NULL,
  iconName VARCHAR(50) NULL,
  menuText VARCHAR(50) NULL,
  menuMnemonic VARCHAR(5) NULL,
  menuKeyStork CHAR(1) NULL,
  menuKeyMask INT NOT NULL DEFAULT 0,
  lngMenu INT NOT NULL DEFAULT 0,
  toolbarGroup INT NOT NULL DEFAULT 0,
  groupHead TINYINT NOT NULL DEFAULT 0,
  inToolbarShow TINYINT NOT NULL DEFAULT 1,
  visible TINYINT NOT NULL DEFAULT 1,
  initEnable TINYINT NOT NULL DEFAULT 1,
  popMenu TINYINT NOT NULL DEFAULT 0,
  saveLog TINYINT NOT NULL DEFAULT 0,
  dclick TINYINT NOT NULL DEFAULT 0,
  extendCondition VARCHAR(500) NULL,
  updateCol VARCHAR(100) NULL,
  updateValue VARCHAR(100) NULL,
  refActionID INT NOT NULL DEFAULT 0,
  moveOut TINYINT NOT NULL DEFAULT 0,
  allChild TINYINT NOT NULL DEFAULT 0,
  beforeMessage VARCHAR(200) NULL,
  afterMessage VARCHAR(200) NULL,
  businessID INT NOT NULL DEFAULT 0,
  systemSourceID INT NOT NULL DEFAULT 0,
  enableCondition VARCHAR(500) NULL,
  visibleCondition VARCHAR(500) NULL,
  INDEX (typeToolbarID, menuID)
) DEFAULT CHARSET=utf8mb4;

INSERT INTO ToolBarModel (typeToolbarID, title) VALUES
  (-8, '主界面'),
  (-6, '用户/工作组/会员'),
  (-7, '客户端许可'),
  (-10, '小表格编辑'),
  (-13, '分类树编辑'),
  (-17, '参数设置 (可增删)'),
  (-30, '参数设置'),
  (-18, '附件'),
  (-19, '消息分组'),
  (-22, '参考/选择单据'),
  (-23, '用户 (工作流)'),
  (-41, '数据导入定义'),
  (-43, '数据导入栏目'),
  (-51, '短信请求'),
  (-60, '工作流定义'),
  (-61, '流程监控'),
  (-62, '流程查看'),
  (-140, '操作日志'),
  (-150, '数据修改日志'),
  (-310, '编辑表单'),
  (-315, '编辑表单 (列表)'),
  (-320, '系统列表'),
  (-400, '首页列表'),
  (-1000, '报表'),
  (-1200, '图形报表'),
  (-2000, '列表'),
  (-2100, '日历列表'),
  (-2200, '树形列表'),
  (-2300, '单据列表'),
  (-2500, '甘特图列表'),
  (-3000, '单据编辑');

-- -8 主界面
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-8, 1, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-8, 2, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -6 用户/工作组/会员
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-6, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-6, 2, 'UPDATECOMMACTION', 'UPDATECOMMACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-6, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-6, 4, 'REFEDIT', 'REFEDITACTIONCOMM', '查看权限', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-6, 5, 'ATTACHMENT', 'ATTACHMENTACTIONCOMM', '授权', 'A', 'Right', 4, 0, 0, 1, 0, NULL, NULL),
  (-6, 6, 'SAVETAS', 'SAVETASACTIONCOMM', '生成客户文件', 'F', 'SaveAs', 1, 0, 0, 1, 0, NULL, NULL),
  (-6, 7, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-6, 8, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -7 客户端许可
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-7, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-7, 2, 'REFEDIT', 'REFEDITACTIONCOMM', '保存', 'R', 'Save', 3, 0, 0, 1, 0, NULL, NULL),
  (-7, 3, 'SAVETAS', 'SAVETASACTIONCOMM', '生成客户文件', 'F', 'SaveAs', 1, 0, 0, 1, 0, NULL, NULL),
  (-7, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-7, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -10 小表格编辑
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-10, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-10, 2, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-10, 3, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-10, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-10, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -13 分类树编辑
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-13, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-13, 2, 'UPDATECOMMACTION', 'UPDATECOMMACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-13, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-13, 4, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-13, 5, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-13, 6, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -17 参数设置 (可增删)
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-17, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-17, 2, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-17, 3, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-17, 4, 'REFEDIT', 'REFEDITACTIONCOMM', '明细设置', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-17, 5, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-17, 6, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -30 参数设置
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-30, 1, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-30, 2, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-30, 3, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -18 附件
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-18, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-18, 2, 'UPDATECOMMACTION', 'UPDATECOMMACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-18, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-18, 4, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-18, 5, 'SHOWACTION', 'SHOWACTIONACTIONCOMM', '打开', 'O', 'Open', 3, 0, 0, 1, 0, NULL, NULL),
  (-18, 6, 'SAVETAS', 'SAVETASACTIONCOMM', '另存为', 'F', 'SaveAs', 1, 0, 0, 1, 0, NULL, NULL),
  (-18, 7, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-18, 8, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -19 消息分组
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-19, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-19, 2, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-19, 3, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-19, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-19, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -22 参考/选择单据
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-22, 1, 'CONFIRM', 'CONFIRMACTIONCOMM', '确定', 'K', 'Ok', 2, 0, 0, 1, 0, NULL, NULL),
  (-22, 2, 'SELECTALL', 'SELECTALLACTIONCOMM', '全选', 'A', 'SelectAll', 2, 0, 0, 1, 0, NULL, NULL),
  (-22, 3, 'CLEARALL', 'CLEARALLACTIONCOMM', '全清', 'C', 'ClearAll', 2, 0, 0, 1, 0, NULL, NULL),
  (-22, 4, 'REFEDIT', 'REFEDITACTIONCOMM', '栏目设置', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-22, 5, 'SAVEACTION', 'SAVEACTION', '保存栏宽', 'S', 'Save', 2, 0, 0, 1, 0, '#TABLEWIDTHCHANGE#>0', NULL),
  (-22, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-22, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -23 用户 (工作流)
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-23, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-23, 2, 'UPDATECOMMACTION', 'UPDATECOMMACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-23, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-23, 4, 'REFEDIT', 'REFEDITACTIONCOMM', '查看权限', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-23, 5, 'ATTACHMENT', 'ATTACHMENTACTIONCOMM', '授权', 'A', 'Right', 4, 0, 0, 1, 0, NULL, NULL),
  (-23, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-23, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -41 数据导入定义
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-41, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-41, 2, 'REFEDIT', 'REFEDITACTIONCOMM', '修改', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-41, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-41, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-41, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -43 数据导入栏目
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-43, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-43, 2, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-43, 3, 'SAVEACTION', 'SAVEACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-43, 4, 'DATASOURCE', 'DATASOURCEACTIONCOMM', '数据源', 'T', 'DataSource', 4, 0, 0, 1, 0, NULL, NULL),
  (-43, 5, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-43, 6, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -51 短信请求
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-51, 1, 'REFEDIT', 'REFEDITACTIONCOMM', '刷新', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-51, 2, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-51, 3, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-51, 4, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -60 工作流定义
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-60, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-60, 2, 'UPDATECOMMACTION', 'UPDATECOMMACTION', '设计', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-60, 3, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-60, 4, 'CONFIRM', 'CONFIRMACTIONCOMM', '发布', 'K', 'Ok', 2, 0, 0, 1, 0, NULL, NULL),
  (-60, 5, 'REFEDIT', 'REFEDITACTIONCOMM', '停止', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-60, 6, 'CLEARALL', 'CLEARALLACTIONCOMM', '删除流程实例', 'C', 'ClearAll', 2, 0, 0, 1, 0, NULL, NULL),
  (-60, 7, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-60, 8, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -61 流程监控
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-61, 1, 'NEWEDIT', 'NEWEDITACTIONCOMM', '查看流程', 'N', 'See', 2, 0, 0, 1, 0, NULL, NULL),
  (-61, 2, 'CONFIRM', 'CONFIRMACTIONCOMM', '暂停', 'K', 'Ok', 2, 0, 0, 1, 0, NULL, NULL),
  (-61, 3, 'CLEARALL', 'CLEARALLACTIONCOMM', '启动', 'C', 'ClearAll', 2, 0, 0, 1, 0, NULL, NULL),
  (-61, 4, 'REFEDIT', 'REFEDITACTIONCOMM', '停止', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-61, 5, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-61, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-61, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -62 流程查看
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-62, 1, 'CONFIRM', 'CONFIRMACTIONCOMM', '暂停', 'K', 'Ok', 2, 0, 0, 1, 0, NULL, NULL),
  (-62, 2, 'CLEARALL', 'CLEARALLACTIONCOMM', '开始', 'C', 'ClearAll', 2, 0, 0, 1, 0, NULL, NULL),
  (-62, 3, 'REFEDIT', 'REFEDITACTIONCOMM', '撤销', 'R', 'RefEdit', 3, 0, 0, 1, 0, NULL, NULL),
  (-62, 4, 'COMPLETE', 'COMPLETEACTIONCOMM', '回退', 'B', 'Back', 2, 0, 0, 1, 0, NULL, NULL),
  (-62, 5, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-62, 6, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -140 操作日志
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-140, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-140, 2, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-140, 3, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-140, 4, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-140, 5, 'DELETEEDIT', 'DELETEEDIT', '清除日志', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-140, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-140, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -150 数据修改日志
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-150, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-150, 2, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-150, 3, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-150, 4, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-150, 5, 'DELETEEDIT', 'DELETEEDIT', '清除日志', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-150, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-150, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -310 编辑表单
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-310, 1, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, '#DATACHANGED#>0', NULL),
  (-310, 2, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 1, 0, '#DATACHANGED#>0', NULL),
  (-310, 3, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-310, 4, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-310, 5, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-310, 6, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-310, 7, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-310, 8, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-310, 9, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -315 编辑表单 (列表)
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-315, 1, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, '#DATACHANGED#>0', NULL),
  (-315, 2, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 1, 0, '#DATACHANGED#>0', NULL),
  (-315, 3, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-315, 4, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-315, 5, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-315, 6, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-315, 7, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-315, 8, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-315, 9, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -320 系统列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-320, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, '#ISHAVEFIND#>0'),
  (-320, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, '#CANADVFIND#=1'),
  (-320, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, '#HAVEFINDINPANEL#=1'),
  (-320, 4, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 1, NULL, NULL),
  (-320, 5, 'UPDATEEDITACTION', 'UPDATEEDITACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-320, 6, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-320, 7, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-320, 8, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-320, 9, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-320, 10, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-320, 11, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-320, 12, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-320, 13, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-320, 14, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-320, 15, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-320, 16, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-320, 17, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-320, 18, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -400 首页列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-400, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-400, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-400, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-400, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-400, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -1000 报表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-1000, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-1000, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-1000, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-1000, 4, 'LOCATION', 'LOCATION', '定位', 'L', 'Location', 3, 0, 0, 1, 0, NULL, NULL),
  (-1000, 5, 'SORT', 'SORT', '排序', 'O', 'Sort', 4, 0, 0, 1, 0, NULL, NULL),
  (-1000, 6, 'SAVETABLE', 'SAVETABLE', '保存栏宽', 'W', 'SaveTable', 4, 0, 0, 0, 0, '#TABLEWIDTHCHANGE#>0', NULL),
  (-1000, 7, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-1000, 8, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-1000, 9, 'OUTPUTGROUP', 'OUTPUTGROUP', '输出', 'O', 'Output', 0, 1, 1, 1, 0, NULL, NULL),
  (-1000, 10, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 1, 0, 1, 0, NULL, NULL),
  (-1000, 11, 'EXPORTSET', 'EXPORTSET', '导出设置', 'S', 'ExportSet', 1, 1, 0, 1, 0, NULL, NULL),
  (-1000, 12, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-1000, 13, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -1200 图形报表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-1200, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-1200, 2, 'PRINTACTIONCOMM', 'PRINTACTIONCOMM', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-1200, 3, 'EXPORTACTIONCOMM', 'EXPORTACTIONCOMM', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-1200, 4, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-1200, 5, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -2000 列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-2000, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, '#ISHAVEFIND#>0'),
  (-2000, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, '#CANADVFIND#=1'),
  (-2000, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, '#HAVEFINDINPANEL#=1'),
  (-2000, 4, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 1, NULL, NULL),
  (-2000, 5, 'UPDATEEDITACTION', 'UPDATEEDITACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-2000, 6, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-2000, 7, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-2000, 8, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2000, 9, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2000, 10, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2000, 11, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2000, 12, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2000, 13, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2000, 14, 'LOCATION', 'LOCATION', '定位', 'L', 'Location', 3, 0, 0, 1, 0, NULL, NULL),
  (-2000, 15, 'SORT', 'SORT', '排序', 'O', 'Sort', 4, 0, 0, 1, 0, NULL, NULL),
  (-2000, 16, 'SAVETABLE', 'SAVETABLE', '保存栏宽', 'W', 'SaveTable', 4, 0, 0, 0, 0, '#TABLEWIDTHCHANGE#>0', NULL),
  (-2000, 17, 'ATTACHMENT', 'ATTACHMENT', '附件', 'M', 'Attachment', 4, 0, 0, 1, 0, '#CURROW#>=0', NULL),
  (-2000, 18, 'DATACHANGE', 'DATACHANGE', '修改日志', 'G', 'DataChange', 4, 0, 0, 1, 0, '#CURROW#>=0', '#ISHAVELOG#=1'),
  (-2000, 19, 'UNIONACTION', 'UNIONACTION', '联查', 'U', 'Union', 6, 0, 0, 1, 0, NULL, NULL),
  (-2000, 20, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-2000, 21, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-2000, 22, 'OUTPUTGROUP', 'OUTPUTGROUP', '输出', 'O', 'Output', 0, 1, 1, 1, 0, NULL, NULL),
  (-2000, 23, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 1, 0, 1, 0, NULL, NULL),
  (-2000, 24, 'EXPORTSET', 'EXPORTSET', '导出设置', 'S', 'ExportSet', 1, 1, 0, 1, 0, NULL, NULL),
  (-2000, 25, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-2000, 26, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -2100 日历列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-2100, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, NULL),
  (-2100, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-2100, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, NULL),
  (-2100, 4, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-2100, 5, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-2100, 6, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-2100, 7, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-2100, 8, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -2200 树形列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-2200, 1, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 1, NULL, NULL),
  (-2200, 2, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 1, NULL, NULL),
  (-2200, 3, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 1, NULL, NULL),
  (-2200, 4, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2200, 5, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2200, 6, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-2200, 7, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-2200, 8, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-2200, 9, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-2200, 10, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -2300 单据列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-2300, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 0, 0, 1, 0, NULL, '#ISHAVEFIND#>0'),
  (-2300, 2, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 0, 0, 1, 0, NULL, '#CANADVFIND#=1'),
  (-2300, 3, 'CLEARFINDVALUE', 'CLEARFINDVALUE', '清除条件', 'R', 'ClearFind', 3, 0, 0, 1, 0, NULL, '#HAVEFINDINPANEL#=1'),
  (-2300, 4, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 1, NULL, NULL),
  (-2300, 5, 'UPDATEEDITACTION', 'UPDATEEDITACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-2300, 6, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 1, '#CURROW#>=0', NULL),
  (-2300, 7, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2300, 8, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2300, 9, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2300, 10, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-2300, 11, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-2300, 12, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-2300, 13, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 0, 0, 1, 0, NULL, NULL),
  (-2300, 14, 'BATCHPRINT', 'BATCHPRINT', '批量打印', 'B', 'BatchPrint', 1, 0, 0, 1, 0, NULL, NULL),
  (-2300, 15, 'ATTACHMENT', 'ATTACHMENT', '附件', 'M', 'Attachment', 4, 0, 0, 1, 0, '#CURROW#>=0', NULL),
  (-2300, 16, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-2300, 17, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -2500 甘特图列表
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-2500, 1, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-2500, 2, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 0, NULL, NULL),
  (-2500, 3, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-2500, 4, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2500, 5, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 0, 0, '#DATACHANGED#>0', NULL),
  (-2500, 6, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-2500, 7, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- -3000 单据编辑
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-3000, 1, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 2, 'UPDATEEDITACTION', 'UPDATEEDITACTION', '修改', 'U', 'Update', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 3, 'COPYEDITACTION', 'COPYEDITACTION', '复制', 'C', 'Copy', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 4, 'DELETEEDITACTION', 'DELETEEDITACTION', '删除', 'D', 'Delete', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 5, 'SAVEEDITACTION', 'SAVEEDITACTION', '保存', 'S', 'Save', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 6, 'CANCEL', 'CANCEL', '取消', 'Z', 'Cancel', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 7, 'ADDROW', 'ADDROW', '增行', 'A', 'AddRow', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 8, 'DELROW', 'DELROW', '删行', 'R', 'DelRow', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 9, 'COPYROW', 'COPYROW', '复制行', 'Y', 'CopyRow', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 10, 'UPDATEROW', 'UPDATEROW', '修改行', 'W', 'UpdateRow', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 11, 'MOVETOP', 'MOVETOP', '首条', 'T', 'MoveTop', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-3000, 12, 'MOVEPRE', 'MOVEPRE', '上条', 'P', 'MovePre', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-3000, 13, 'MOVENEXT', 'MOVENEXT', '下条', 'N', 'MoveNext', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-3000, 14, 'MOVEBOTTOM', 'MOVEBOTTOM', '末条', 'B', 'MoveBottom', 3, 0, 0, 1, 0, '#MODELDATASIZE#>0', NULL),
  (-3000, 15, 'SAVEPRINT', 'SAVEPRINT', '保存并打印', 'I', 'SavePrint', 1, 0, 0, 1, 0, NULL, NULL),
  (-3000, 16, 'PRINT', 'PRINT', '打印', 'P', 'Print', 1, 0, 0, 1, 0, NULL, NULL),
  (-3000, 17, 'PRINTVIEW', 'PRINTVIEW', '预览', 'V', 'PrintView', 1, 0, 0, 1, 0, NULL, NULL),
  (-3000, 18, 'DISPOSEBILL', 'DISPOSEBILL', '作废', 'F', 'DisposeBill', 2, 0, 0, 1, 0, NULL, NULL),
  (-3000, 19, 'ATTACHMENT', 'ATTACHMENT', '附件', 'M', 'Attachment', 4, 0, 0, 1, 0, NULL, NULL),
  (-3000, 20, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, 0, 0, 1, 0, NULL, NULL),
  (-3000, 21, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 0, 0, 1, 0, NULL, NULL);

-- 只属于菜单 1 (客户列表) 的按钮: 关联动作 1, 双击表格行时也执行它
INSERT INTO AButtonModel (typeToolbarID, menuID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  refActionID, dclick, enableCondition) VALUES
  (-2000, 1, 100, 'REFACTION', 'REFACTION', '客户销售报表', 'R', 'RefAction', 6, 1, 1, '#CURROW#>=0');

-- 关联动作 (extOther.RefActionModel): 从一行数据打开另一个窗口. refTypeAction: 1 报表, 2 列表, 3 单据, 4 处理.
-- 主界面启动时全部装入缓存 (RefActionModels.getRefActionModel).
CREATE TABLE RefActionModel (
  keyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  name VARCHAR(100) NULL,
  refTypeAction INT NOT NULL DEFAULT 0,
  listID INT NOT NULL DEFAULT 0,
  listTargetID INT NOT NULL DEFAULT 0,
  billID INT NOT NULL DEFAULT 0,
  billTargetID INT NOT NULL DEFAULT 0,
  billFormList INT NOT NULL DEFAULT 0,
  reportID INT NOT NULL DEFAULT 0,
  reportTarget INT NOT NULL DEFAULT 0,
  processID INT NOT NULL DEFAULT 0,
  processTarget INT NOT NULL DEFAULT 0,
  systemIDTo INT NOT NULL DEFAULT 0,
  PRIMARY KEY (keyID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 示例: 客户列表 (列表 1) 的当前客户 -> 销售报表 (报表 1)
INSERT INTO RefActionModel (keyID, systemID, name, refTypeAction, listID, reportTarget) VALUES
  (1, 0, '客户销售报表', 1, 1, 1);

-- 业务系统 (dataModel.SystemAll / SystemModel)
CREATE TABLE SystemModel (
  keyID INT PRIMARY KEY,
  name VARCHAR(50) NOT NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO SystemModel (keyID, name) VALUES
  (0, '公共'),
  (1, '销售管理'),
  (2, '采购管理'),
  (3, '库存管理');

-- ---------------------------------------------------------------------------------------------
-- 列表定义 (listModel.AListModel). listType: 0 列表 1 表格编辑 2 树 3 单据 4 表格直接编辑 5 甘特图 6 日历;
-- 树形列表的行按 typeCode / upperCode 分层, name 为结点名称. isSystem > 0: 程序的系统列表编号 (systemID -1).
-- sqlText 是列表的查询, 查找条件/过滤/排序加在它外面: SELECT * FROM (sqlText) t WHERE ... ORDER BY orderBy.
-- keyField: 主键栏目; editID: 编辑表单 (FormModel); findID: 查找栏目 (FindFieldModel); filterTreeID: 左边
-- 过滤树的参考 (ReferenceModel), filterField: 按树过滤的栏目; toolbarID > 0: 自己的工具条; fix: 锁定的列数.
-- formFile / xmlFile / excleFile: 表头表单 XML, 列表的 JRXML (几个打印样式用 ; 分开), Excel 模板
-- (DataFile 或资源 files/ 下的文件名).
CREATE TABLE AListModel (
  keyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  title VARCHAR(100) NOT NULL,
  listType INT NOT NULL DEFAULT 0,
  sqlText TEXT NOT NULL,
  tableName VARCHAR(50) NULL,
  keyField VARCHAR(50) NULL,
  orderBy VARCHAR(200) NULL,
  editID INT NOT NULL DEFAULT 0,
  billID INT NOT NULL DEFAULT 0,
  findID INT NOT NULL DEFAULT 0,
  filterTreeID INT NOT NULL DEFAULT 0,
  systemIDTree INT NOT NULL DEFAULT 0,
  filterField VARCHAR(50) NULL,
  toolbarID INT NOT NULL DEFAULT 0,
  typeReport INT NOT NULL DEFAULT 0,
  fix INT NOT NULL DEFAULT 0,
  haveEdit TINYINT NOT NULL DEFAULT 0,
  haveSelectCol TINYINT NOT NULL DEFAULT 0,
  haveSort TINYINT NOT NULL DEFAULT 1,
  haveTotal TINYINT NOT NULL DEFAULT 0,
  muit TINYINT NOT NULL DEFAULT 0,
  saveLog TINYINT NOT NULL DEFAULT 0,
  isSystem INT NOT NULL DEFAULT 0,
  canAdvFind TINYINT NOT NULL DEFAULT 1,
  autoLoad TINYINT NOT NULL DEFAULT 1,
  haveFind TINYINT NOT NULL DEFAULT 1,
  formFile VARCHAR(100) NULL,
  xmlFile VARCHAR(100) NULL,
  excleFile VARCHAR(100) NULL,
  PRIMARY KEY (keyID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 列表栏目 (listModel.ListField), 按 orderNo 排列. displayType: EditType 的编码; align: 0 居中 2 左 4 右;
-- lngOrder > 0: 排序次序
-- (isDesc 降序); filterFieldName: 过滤树的行中用来过滤本栏目的字段.
CREATE TABLE ListField (
  listID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  orderNo INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  title VARCHAR(100) NOT NULL,
  width INT NOT NULL DEFAULT 80,
  visible TINYINT NOT NULL DEFAULT 1,
  displayType INT NOT NULL DEFAULT 10,
  format VARCHAR(50) NULL,
  align INT NOT NULL DEFAULT 2,
  lngOrder INT NOT NULL DEFAULT 0,
  isDesc TINYINT NOT NULL DEFAULT 0,
  lngGroupBy INT NOT NULL DEFAULT 0,
  totalModel INT NOT NULL DEFAULT 0,
  fieldLocal INT NOT NULL DEFAULT 0,
  crossTitle TINYINT NOT NULL DEFAULT 0,
  canAdvFind TINYINT NOT NULL DEFAULT 1,
  editFieldID INT NOT NULL DEFAULT 0,
  filterFieldName VARCHAR(50) NULL,
  PRIMARY KEY (listID, systemID, name)
) DEFAULT CHARSET=utf8mb4;

-- 程序保存的文件 (DB.utilDB.FileDataUtil): 表单 XML, JRXML, 编译后的报表. 没有行时用资源 files/ 下的同名文件.
CREATE TABLE DataFile (
  fileName VARCHAR(100) PRIMARY KEY,
  content LONGBLOB NOT NULL
) DEFAULT CHARSET=utf8mb4;

-- 示例业务表: 地区 (编码分层), 客户, 产品分类 (编码分层), 销售
CREATE TABLE Region (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  typeCode VARCHAR(20) NOT NULL UNIQUE,
  upperCode VARCHAR(20) NOT NULL DEFAULT '',
  name VARCHAR(50) NOT NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO Region VALUES
  (1, '01', '', '华北'), (2, '0101', '01', '北京'), (3, '0102', '01', '天津'),
  (4, '02', '', '华东'), (5, '0201', '02', '上海'), (6, '0202', '02', '杭州'),
  (7, '03', '', '华南'), (8, '0301', '03', '广州');

CREATE TABLE Customer (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(20) NOT NULL,
  name VARCHAR(100) NOT NULL,
  regionCode VARCHAR(20) NULL,
  phone VARCHAR(30) NULL,
  address VARCHAR(200) NULL,
  memo VARCHAR(255) NULL,
  frozen TINYINT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

INSERT INTO Customer (keyID, code, name, regionCode, phone, address) VALUES
  (1, 'C001', '北京华远商贸', '0101', '010-62001001', '北京市海淀区中关村大街1号'),
  (2, 'C002', '北京东方电器', '0101', '010-65002002', '北京市朝阳区建国路8号'),
  (3, 'C003', '天津海河实业', '0102', '022-23003003', '天津市和平区南京路20号'),
  (4, 'C004', '上海浦江贸易', '0201', '021-58004004', '上海市浦东新区世纪大道100号'),
  (5, 'C005', '上海申华科技', '0201', '021-64005005', '上海市徐汇区漕溪北路5号'),
  (6, 'C006', '杭州西湖茶业', '0202', '0571-87006006', '杭州市西湖区龙井路9号'),
  (7, 'C007', '广州珠江五金', '0301', '020-83007007', '广州市越秀区中山五路7号'),
  (8, 'C008', '广州南方食品', '0301', '020-87008008', '广州市天河区天河路18号');

CREATE TABLE ProductType (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  typeCode VARCHAR(20) NOT NULL UNIQUE,
  upperCode VARCHAR(20) NOT NULL DEFAULT '',
  name VARCHAR(50) NOT NULL,
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO ProductType (keyID, typeCode, upperCode, name, memo) VALUES
  (1, '01', '', '电器', NULL), (2, '0101', '01', '电视机', NULL), (3, '0102', '01', '冰箱', NULL),
  (4, '02', '', '五金', NULL), (5, '0201', '02', '工具', NULL), (6, '0202', '02', '紧固件', '螺钉, 螺母'),
  (7, '03', '', '食品', NULL), (8, '0301', '03', '茶叶', NULL);

CREATE TABLE Sales (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  customerID INT NOT NULL,
  saleDate DATE NOT NULL,
  product VARCHAR(100) NOT NULL,
  qty DECIMAL(12,2) NOT NULL DEFAULT 0,
  price DECIMAL(12,2) NOT NULL DEFAULT 0,
  amount DECIMAL(14,2) NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

INSERT INTO Sales (customerID, saleDate, product, qty, price, amount) VALUES
  (1, '2026-11-02', '电视机', 10, 2999.00, 29990.00),
  (1, '2026-11-15', '冰箱', 5, 3599.00, 17995.00),
  (2, '2026-11-08', '电视机', 3, 2999.00, 8997.00),
  (4, '2026-11-10', '工具', 40, 85.00, 3400.00),
  (6, '2026-11-20', '茶叶', 100, 120.00, 12000.00),
  (7, '2026-12-01', '紧固件', 500, 1.20, 600.00),
  (8, '2026-12-03', '茶叶', 20, 120.00, 2400.00);

-- 示例列表: 1 客户列表 (按地区树过滤, 表头直接查找), 2 产品分类 (树), 3 销售列表 (查找时打开条件查询窗口)
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID,
  findID, filterTreeID, filterField, xmlFile, formFile, haveFind) VALUES
  (1, 0, 'CustomerList', '客户列表', 0,
   'SELECT c.keyID, c.code, c.name, c.regionCode, r.name AS regionName, c.phone, c.address, c.frozen FROM Customer c LEFT JOIN Region r ON r.typeCode = c.regionCode',
   'Customer', 'keyID', 'code', 1, 1, 1, 'regionCode', 'list1.jrxml', NULL, 1),
  (2, 0, 'ProductTree', '产品分类', 2,
   'SELECT keyID, typeCode, upperCode, name, memo FROM ProductType',
   'ProductType', 'keyID', 'typeCode', 2, 0, 0, NULL, NULL, NULL, 1),
  (3, 0, 'SalesList', '销售列表', 0,
   'SELECT s.keyID, s.customerID, c.name AS customerName, s.saleDate, s.product, s.qty, s.price, s.amount, c.regionCode FROM Sales s JOIN Customer c ON c.keyID = s.customerID',
   'Sales', 'keyID', 'saleDate', 3, 3, 0, NULL, 'list3.jrxml', 'list3.xml', 0);

INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, format, align, filterFieldName) VALUES
  (1, 0, 1, 'keyID', '编号', 50, 0, 21, NULL, 4, NULL),
  (1, 0, 2, 'code', '客户编码', 80, 1, 10, NULL, 2, NULL),
  (1, 0, 3, 'name', '客户名称', 160, 1, 10, NULL, 2, NULL),
  (1, 0, 4, 'regionCode', '地区编码', 70, 1, 10, NULL, 2, 'typeCode'),
  (1, 0, 5, 'regionName', '地区', 70, 1, 10, NULL, 2, NULL),
  (1, 0, 6, 'phone', '电话', 110, 1, 10, NULL, 2, NULL),
  (1, 0, 7, 'address', '地址', 240, 1, 10, NULL, 2, NULL),
  (1, 0, 8, 'frozen', '禁用', 40, 1, 40, NULL, 0, NULL),
  (2, 0, 1, 'keyID', '编号', 50, 0, 21, NULL, 4, NULL),
  (2, 0, 2, 'typeCode', '分类编码', 80, 1, 10, NULL, 2, NULL),
  (2, 0, 3, 'upperCode', '上级编码', 80, 1, 10, NULL, 2, NULL),
  (2, 0, 4, 'name', '分类名称', 120, 1, 10, NULL, 2, NULL),
  (2, 0, 5, 'memo', '说明', 200, 1, 10, NULL, 2, NULL),
  (3, 0, 1, 'keyID', '编号', 50, 0, 21, NULL, 4, NULL),
  (3, 0, 2, 'customerID', '客户编号', 60, 0, 21, NULL, 4, NULL),
  (3, 0, 3, 'customerName', '客户', 160, 1, 10, NULL, 2, NULL),
  (3, 0, 4, 'saleDate', '日期', 90, 1, 31, NULL, 2, NULL),
  (3, 0, 5, 'product', '产品', 100, 1, 10, NULL, 2, NULL),
  (3, 0, 6, 'qty', '数量', 70, 1, 22, NULL, 4, NULL),
  (3, 0, 7, 'price', '单价', 80, 1, 23, '#,##0.00', 4, NULL),
  (3, 0, 8, 'amount', '金额', 90, 1, 23, '#,##0.00', 4, NULL),
  (3, 0, 9, 'regionCode', '地区编码', 70, 0, 10, NULL, 2, NULL);

-- ---------------------------------------------------------------------------------------------
-- 参考 (refAndFind.ReferenceModel): 查找框/编辑框的取值, 列表左边的过滤树. refType: 1 下拉候选框, 2 树形窗口,
-- 其它 参考对话框. sqlText: 参考的查询 (条件加在外面); keyField/codeField/upperField/nameField: 主键, 编码,
-- 上级编码 (树), 名称栏目; listID/systemIDList: 参考后面的列表 (F12); treeModelID/systemIDTree: 对话框左边的
-- 树 (另一个参考); machingModel: 查找方式 0 精确 1 左 2 右 3 模糊; isLocal: 对话框缺省为定位; leafSelect: 树只能
-- 选末级; fix: 锁定的列数; typeSystem > 0: 系统参考的类型 (DB.utilDB.ReferenceSystemDB.getReferenceID);
-- findID: 查找 (参考对话框和选单的 查找 / 高级查找); toolbarID > 0: 选单窗口自己的工具条; excleFile: 导出的 Excel 模板.
CREATE TABLE ReferenceModel (
  keyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  title VARCHAR(100) NOT NULL,
  refType INT NOT NULL DEFAULT 3,
  sqlText TEXT NOT NULL,
  keyField VARCHAR(50) NULL,
  codeField VARCHAR(50) NULL,
  upperField VARCHAR(50) NULL,
  nameField VARCHAR(50) NULL,
  listID INT NOT NULL DEFAULT 0,
  systemIDList INT NOT NULL DEFAULT 0,
  treeModelID INT NOT NULL DEFAULT 0,
  systemIDTree INT NOT NULL DEFAULT 0,
  findID INT NOT NULL DEFAULT 0,
  toolbarID INT NOT NULL DEFAULT 0,
  fix INT NOT NULL DEFAULT 0,
  machingModel INT NOT NULL DEFAULT 1,
  isLocal TINYINT NOT NULL DEFAULT 0,
  leafSelect TINYINT NOT NULL DEFAULT 0,
  typeSystem INT NOT NULL DEFAULT 0,
  excleFile VARCHAR(100) NULL,
  PRIMARY KEY (keyID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 参考的栏目 (refAndFind.RefenceField, 设置窗口为 RefColumnModel), 按 orderNo 排列. filterLocal: 输入值在本栏目
-- 查找; filterField > 0: 按对话框左边树选中行的 filterFieldName 栏目过滤本栏目, mathModel 比较方式 (-1 按类型);
-- lngOrder > 0: 排序次序 (isDesc 降序).
CREATE TABLE RefColumnModel (
  refID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  orderNo INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  title VARCHAR(100) NOT NULL,
  width INT NOT NULL DEFAULT 80,
  visible TINYINT NOT NULL DEFAULT 1,
  displayType INT NOT NULL DEFAULT 0,
  format VARCHAR(50) NULL,
  align INT NOT NULL DEFAULT 0,
  lngOrder INT NOT NULL DEFAULT 0,
  isDesc TINYINT NOT NULL DEFAULT 0,
  filterLocal TINYINT NOT NULL DEFAULT 0,
  filterField INT NOT NULL DEFAULT 0,
  filterFieldName VARCHAR(50) NULL,
  mathModel INT NOT NULL DEFAULT -1,
  PRIMARY KEY (refID, systemID, name)
) DEFAULT CHARSET=utf8mb4;

-- 示例参考: 1 地区 (树), 2 客户 (对话框, 左边地区树, 后面是列表 1), 3 产品分类 (树, 列表 2), 4 大区 (下拉)
INSERT INTO ReferenceModel (keyID, name, title, refType, sqlText, keyField, codeField, upperField, nameField,
  listID, treeModelID) VALUES
  (1, 'Region', '地区', 2, 'SELECT keyID, typeCode, upperCode, name FROM Region', 'keyID', 'typeCode', 'upperCode', 'name', 0, 0),
  (2, 'Customer', '客户', 3, 'SELECT keyID, code, name, regionCode, phone FROM Customer', 'keyID', 'code', NULL, 'name', 1, 1),
  (3, 'ProductType', '产品分类', 2, 'SELECT keyID, typeCode, upperCode, name FROM ProductType', 'keyID', 'typeCode', 'upperCode', 'name', 2, 0),
  (4, 'Area', '大区', 1, 'SELECT keyID, typeCode, name FROM Region WHERE upperCode = ''''', 'keyID', 'typeCode', NULL, 'name', 0, 0);

INSERT INTO RefColumnModel (refID, orderNo, name, title, width, visible, displayType, lngOrder, filterLocal,
  filterField, filterFieldName) VALUES
  (1, 1, 'keyID', '编号', 50, 0, 1, 0, 0, 0, NULL),
  (1, 2, 'typeCode', '编码', 80, 1, 0, 1, 1, 0, NULL),
  (1, 3, 'upperCode', '上级编码', 80, 0, 0, 0, 0, 0, NULL),
  (1, 4, 'name', '名称', 120, 1, 0, 0, 1, 0, NULL),
  (2, 1, 'keyID', '编号', 50, 0, 1, 0, 0, 0, NULL),
  (2, 2, 'code', '客户编码', 80, 1, 0, 1, 1, 0, NULL),
  (2, 3, 'name', '客户名称', 160, 1, 0, 0, 1, 0, NULL),
  (2, 4, 'regionCode', '地区编码', 80, 1, 0, 0, 0, 1, 'typeCode'),
  (2, 5, 'phone', '电话', 110, 1, 0, 0, 0, 0, NULL),
  (3, 1, 'keyID', '编号', 50, 0, 1, 0, 0, 0, NULL),
  (3, 2, 'typeCode', '编码', 80, 1, 0, 1, 1, 0, NULL),
  (3, 3, 'upperCode', '上级编码', 80, 0, 0, 0, 0, 0, NULL),
  (3, 4, 'name', '名称', 120, 1, 0, 0, 1, 0, NULL),
  (4, 1, 'keyID', '编号', 50, 0, 1, 0, 0, 0, NULL),
  (4, 2, 'typeCode', '编码', 60, 1, 0, 1, 1, 0, NULL),
  (4, 3, 'name', '名称', 100, 1, 0, 0, 1, 0, NULL);

-- 参考 2 客户有查找 (findID, L20): 客户列表的查询 1 (编码, 名称, 地区); 参考对话框的环境 #ISHAVEFIND# = 1
UPDATE ReferenceModel SET findID = 1 WHERE keyID = 2 AND systemID = 0;

-- ---------------------------------------------------------------------------------------------
-- 30-find: 查询条件 (列表/报表的查询面板 F1-F3)
-- ---------------------------------------------------------------------------------------------

-- 查询字段 (refAndFind.FindFieldModel), 一个查询 (findID) 的各个条件, 按 orderNo 排列.
-- name = 编辑框名 (同报表表头 textField 名), fieldName = 比较的列表字段, displayType = EditType 编码,
-- operation = 比较方式: = <> > >= < <= LIKE (包含) LLIKE (左匹配) RLIKE (右匹配) IN,
-- defaultValue = 缺省值 ("#TREE.<树字段>#" = 取过滤树选中节点的值), refID/refType/systemIDRef/refFieldName/
-- lngRefGroup/wholeCondtion = 参照 (refFieldName = 参照行中取值的字段), lists = 选择项, lngRowNum = 查询窗口中的行号,
-- edit = 可输入, forbid = 必须输入, refEdit = 参照框可直接输入, canAdvFind = 高级查询可用
CREATE TABLE FindFieldModel (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  findID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  orderNo INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  fieldName VARCHAR(100) NOT NULL,
  title VARCHAR(100) NULL,
  displayType INT NOT NULL DEFAULT 10,
  operation VARCHAR(10) NOT NULL DEFAULT '=',
  defaultValue VARCHAR(200) NULL,
  refID INT NOT NULL DEFAULT 0,
  refType INT NOT NULL DEFAULT 0,
  systemIDRef INT NOT NULL DEFAULT 0,
  refFieldName VARCHAR(100) NULL,
  lngRefGroup INT NOT NULL DEFAULT 0,
  wholeCondtion VARCHAR(500) NULL,
  lists VARCHAR(500) NULL,
  format VARCHAR(50) NULL,
  fieldLength INT NOT NULL DEFAULT 0,
  lngRowNum INT NOT NULL DEFAULT 0,
  edit TINYINT NOT NULL DEFAULT 1,
  forbid TINYINT NOT NULL DEFAULT 0,
  refEdit TINYINT NOT NULL DEFAULT 0,
  canAdvFind TINYINT NOT NULL DEFAULT 1,
  INDEX (findID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 查询 1: 客户列表 (编码左匹配, 名称包含, 地区 = 参照 1 地区树, 与过滤树选中节点联动)
INSERT INTO FindFieldModel (findID, systemID, orderNo, name, fieldName, title, displayType, operation,
  defaultValue, refID, refType, refFieldName, lngRefGroup, lngRowNum) VALUES
(1, 0, 1, 'code', 'code', '编码', 10, 'LLIKE', NULL, 0, 0, NULL, 0, 1),
(1, 0, 2, 'name', 'name', '名称', 10, 'LIKE', NULL, 0, 0, NULL, 0, 1),
(1, 0, 3, 'regionCode', 'regionCode', '地区', 80, 'LLIKE', '#TREE.typeCode#', 1, 2, 'typeCode', 1, 2);

-- 查询 3: 销售列表 (客户 = 参照 2 客户, 可直接输入客户编号; 日期从/到; 大区 = 参照 4 下拉, 地区 = 参照 1 树)
INSERT INTO FindFieldModel (findID, systemID, orderNo, name, fieldName, title, displayType, operation,
  refID, refType, refFieldName, lngRefGroup, lngRowNum, refEdit) VALUES
(3, 0, 1, 'customerID', 'customerID', '客户', 80, '=', 2, 3, 'keyID', 2, 1, 1),
(3, 0, 2, 'dateFrom', 'saleDate', '日期从', 31, '>=', 0, 0, NULL, 0, 2, 0),
(3, 0, 3, 'dateTo', 'saleDate', '到', 31, '<=', 0, 0, NULL, 0, 2, 0),
(3, 0, 4, 'area', 'regionCode', '大区', 80, 'LLIKE', 4, 1, 'typeCode', 3, 3, 0),
(3, 0, 5, 'regionCode', 'regionCode', '地区', 80, 'LLIKE', 1, 2, 'typeCode', 4, 3, 0);
-- ---------------------------------------------------------------------------------------------
-- 40-form: 编辑表单 (列表的编辑界面, 树形列表右边的表单)
-- ---------------------------------------------------------------------------------------------

-- 编辑表单 (billModel.FormModel). keyField: 主键字段; formFile: 表单 XML (DataFile 或资源 files/ 下的文件名);
-- typeEdit: 2 = 批量编辑过滤出的行; toolbarID > 0: 自己的工具条; layerTip: 编码规则 (树形列表的分级编码, 如 2-2);
-- haveUserDef: 有自定义字段; refID/systemIDRef/refCondition: 批量增加 (BATCHNEW) 时选择的参考和它的条件 (#名称# 换成环境中的值).
CREATE TABLE FormModel (
  keyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  title VARCHAR(100) NOT NULL,
  tableName VARCHAR(50) NOT NULL,
  keyField VARCHAR(50) NOT NULL,
  formFile VARCHAR(100) NULL,
  typeEdit INT NOT NULL DEFAULT 0,
  toolbarID INT NOT NULL DEFAULT 0,
  layerTip VARCHAR(50) NULL,
  haveUserDef TINYINT NOT NULL DEFAULT 0,
  refID INT NOT NULL DEFAULT 0,
  systemIDRef INT NOT NULL DEFAULT 0,
  refCondition VARCHAR(500) NULL,
  PRIMARY KEY (keyID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 编辑表单的字段 (billModel.EditField), 按 groupFieldID (页) 和 orderNo 排列. displayType: EditType 的编码;
-- refID/refType/systemIDRef/refFieldName/lngRefGroup: 参照 (refFieldName = 参照行中取值的字段);
-- wholeCondtion: 参照条件 (#字段名# 换成当前值); readOnly 只读, forbid 必须输入, visible 在表单上显示,
-- canVisible 有权看到值, edit 可编辑, refEdit 参照框可直接输入, fix 固定栏目; minValue/maxValue 取值范围 (maxValue 是保留字); vFormat/exChar 掩码;
-- align: 对齐 (2 左 0 中 4 右); groupFieldID/groupTitle: 所在的页和页标题; tabIndex: 光标次序; muitSelect: 参照可选多个值;
-- width: 单据表体表格中的栏宽 (栏目设置 / 保存栏宽保存的, 0 = 按 fieldLength).
CREATE TABLE EditField (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  formID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  orderNo INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  title VARCHAR(100) NOT NULL,
  displayType INT NOT NULL DEFAULT 10,
  fieldLength INT NOT NULL DEFAULT 0,
  decimes INT NOT NULL DEFAULT 0,
  defaultValue VARCHAR(200) NULL,
  refID INT NOT NULL DEFAULT 0,
  refType INT NOT NULL DEFAULT 0,
  systemIDRef INT NOT NULL DEFAULT 0,
  refFieldName VARCHAR(100) NULL,
  lngRefGroup INT NOT NULL DEFAULT 0,
  wholeCondtion VARCHAR(500) NULL,
  readOnly TINYINT NOT NULL DEFAULT 0,
  forbid TINYINT NOT NULL DEFAULT 0,
  visible TINYINT NOT NULL DEFAULT 1,
  canVisible TINYINT NOT NULL DEFAULT 1,
  edit TINYINT NOT NULL DEFAULT 1,
  refEdit TINYINT NOT NULL DEFAULT 0,
  barCode TINYINT NOT NULL DEFAULT 0,
  canSetDefault TINYINT NOT NULL DEFAULT 1,
  fix TINYINT NOT NULL DEFAULT 0,
  lists VARCHAR(500) NULL,
  format VARCHAR(50) NULL,
  vFormat VARCHAR(50) NULL,
  exChar VARCHAR(10) NULL,
  minValue VARCHAR(50) NULL,
  `maxValue` VARCHAR(50) NULL,
  messageHelp VARCHAR(200) NULL,
  align INT NOT NULL DEFAULT 2,
  tabIndex INT NOT NULL DEFAULT 0,
  groupFieldID INT NOT NULL DEFAULT 0,
  groupTitle VARCHAR(50) NULL,
  muitSelect TINYINT NOT NULL DEFAULT 0,
  width INT NOT NULL DEFAULT 0,
  UNIQUE KEY (formID, systemID, name)
) DEFAULT CHARSET=utf8mb4;

-- 表单 1 客户 (地区 = 参照 1 地区树), 表单 2 产品分类 (树形列表 2 右边的表单)
INSERT INTO FormModel (keyID, systemID, title, tableName, keyField, formFile, layerTip) VALUES
  (1, 0, '客户', 'Customer', 'keyID', 'form1.xml', NULL),
  (2, 0, '产品分类', 'ProductType', 'keyID', 'form2.xml', '2-2');

INSERT INTO EditField (formID, systemID, orderNo, name, title, displayType, fieldLength, refID, refType,
  refFieldName, lngRefGroup, readOnly, forbid, visible, tabIndex, messageHelp) VALUES
  (1, 0, 1, 'keyID', '编号', 21, 10, 0, 0, NULL, 0, 1, 0, 0, 0, NULL),
  (1, 0, 2, 'code', '客户编码', 10, 20, 0, 0, NULL, 0, 0, 1, 1, 1, NULL),
  (1, 0, 3, 'name', '客户名称', 10, 100, 0, 0, NULL, 0, 0, 1, 1, 2, NULL),
  (1, 0, 4, 'regionCode', '地区', 80, 20, 1, 2, 'typeCode', 1, 0, 0, 1, 3, NULL),
  (1, 0, 5, 'phone', '电话', 10, 30, 0, 0, NULL, 0, 0, 0, 1, 4, NULL),
  (1, 0, 6, 'address', '地址', 10, 200, 0, 0, NULL, 0, 0, 0, 1, 5, NULL),
  (1, 0, 7, 'memo', '备注', 13, 255, 0, 0, NULL, 0, 0, 0, 1, 6, NULL),
  (2, 0, 1, 'keyID', '编号', 21, 10, 0, 0, NULL, 0, 1, 0, 0, 0, NULL),
  (2, 0, 2, 'typeCode', '分类编码', 10, 20, 0, 0, NULL, 0, 0, 1, 1, 1, '按编码规则 2-2 分级'),
  (2, 0, 3, 'upperCode', '上级编码', 10, 20, 0, 0, NULL, 0, 1, 0, 1, 2, NULL),
  (2, 0, 4, 'name', '分类名称', 10, 50, 0, 0, NULL, 0, 0, 1, 1, 3, NULL),
  (2, 0, 5, 'memo', '说明', 13, 255, 0, 0, NULL, 0, 0, 0, 1, 4, NULL);
-- 主键不作为缺省值保存 (设为缺省值时跳过)
UPDATE EditField SET canSetDefault = 0 WHERE formID IN (1, 2) AND name = 'keyID';

-- 列表工具条 (-2000) 的"栏目设置"按钮 (ColModelAction: 以 COLACTION 结尾), 在工具菜单里, 放在"保存栏宽"前
INSERT INTO AButtonModel (typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, toolbarGroup, groupHead, initEnable, popMenu, enableCondition, visibleCondition) VALUES
  (-2000, 16, 'COLACTION', 'COLACTION', '栏目设置', 'K', 'ColSet', 4, 0, 0, 1, 0, NULL, NULL);
-- ---------------------------------------------------------------------------------------------
-- 50-links: 关联动作的对应字段 (L17), 多页签列表 (L24)
-- ---------------------------------------------------------------------------------------------

-- 关联动作的对应字段 (extOther.RefActionItem): 关联动作 refActionID 执行时, 取选中行栏目 listField 的值
-- 填入目标列表/报表的查询栏目 targetFindField (FindFieldModel.name)
CREATE TABLE RefActionItem (
  refActionID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  orderNo INT NOT NULL DEFAULT 0,
  listField VARCHAR(50) NULL,
  targetFindField VARCHAR(50) NULL,
  INDEX (refActionID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 示例: 客户列表 (列表 1) 的选中客户 -> 销售列表 (列表 3), 按客户查询; 客户列表工具条上的"销售明细"按钮
INSERT INTO RefActionModel (keyID, systemID, name, refTypeAction, listID, listTargetID) VALUES
  (2, 0, '客户销售明细', 2, 1, 3);
INSERT INTO RefActionItem (refActionID, systemID, orderNo, listField, targetFindField) VALUES
  (2, 0, 1, 'keyID', 'customerID');
INSERT INTO AButtonModel (typeToolbarID, menuID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  refActionID, enableCondition) VALUES
  (-2000, 1, 101, 'REFACTION2', 'REFACTION2', '销售明细', 'L', 'RefAction', 6, 2, '#CURROW#>=0');

-- 多页签列表的附加页签 (listModel.AListmultlModel / AListmultItem): 列表 listID 的第 orderNo 个附加页签
-- 显示列表 listTargetID (系统 systemIDList), 标题 title. 第一个页签是列表自己.
CREATE TABLE AListmultItem (
  listID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  orderNo INT NOT NULL DEFAULT 0,
  listTargetID INT NOT NULL,
  systemIDList INT NOT NULL DEFAULT 0,
  title VARCHAR(100) NOT NULL,
  PRIMARY KEY (listID, systemID, listTargetID)
) DEFAULT CHARSET=utf8mb4;

-- 页签间传递的值 (listModel.AListMultLnkModel / AListMultLnkItem): 切换到页签 targetListID 时, 取页签
-- listFromID 编辑表单中与栏目 listFieldID (栏目序号) 同名的字段值, 填入目标的查询栏目 findField
-- (findFieldID = 它的 FindFieldModel.keyID), 并作为目标栏目 listFieldIDTo (栏目序号, 0 = 不设) 的编辑缺省值.
CREATE TABLE AListMultLnkItem (
  listID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  listFromID INT NOT NULL,
  targetListID INT NOT NULL,
  listFieldID INT NOT NULL DEFAULT 0,
  findFieldID INT NOT NULL DEFAULT 0,
  findField VARCHAR(50) NULL,
  listFieldIDTo INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

-- 示例多页签列表 4 "客户销售" (编辑表单 1 客户): 页签 客户 (列表 4 自己) 和 销售 (列表 3, 按当前客户查询,
-- 新增的销售的客户缺省为当前客户: 列表 3 的栏目 1 customerID 由表单 3 的字段 customerID 编辑)
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID, muit)
  VALUES (4, 0, 'CustomerSales', '客户销售', 0, 'SELECT code, keyID, name, phone FROM Customer', 'Customer', 'keyID', 'code', 1, 1);
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType) VALUES
  (4, 0, 1, 'code', '客户编码', 80, 1, 0),
  (4, 0, 2, 'keyID', '编号', 50, 0, 1),
  (4, 0, 3, 'name', '客户名称', 160, 1, 0),
  (4, 0, 4, 'phone', '电话', 110, 1, 0);
INSERT INTO AListmultItem (listID, systemID, orderNo, listTargetID, systemIDList, title) VALUES
  (4, 0, 1, 3, 0, '销售');
INSERT INTO AListMultLnkItem (listID, systemID, listFromID, targetListID, listFieldID, findFieldID, findField,
  listFieldIDTo)
  SELECT 4, 0, 4, 3, 1, keyID, name, 1 FROM FindFieldModel WHERE findID = 3 AND systemID = 0 AND name = 'customerID';

INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID) VALUES (7, 0, '客户销售', 2, 4);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (132, '04005', '04', 5, '客户销售', 'CustomerSales', '多页签列表 (AListModel.muit)', 7);
-- 数据修改日志 (DB.utilDB.DataChangeLogDB): 保存记录时每个改变了的字段一行; tableName/refKeyID: 记录所在的表和主键.
CREATE TABLE DataChangeLog (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  tableName VARCHAR(100) NOT NULL,
  refKeyID INT NOT NULL,
  fieldName VARCHAR(50) NOT NULL,
  fieldTitle VARCHAR(100) NULL,
  oldValue VARCHAR(500) NULL,
  newValue VARCHAR(500) NULL,
  userID INT NOT NULL DEFAULT 0,
  userName VARCHAR(50) NULL,
  changeDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET=utf8mb4;

-- 表单的检查 (billModel.FormModel.runChecks): checkType 0 保存前, 1 删除前, 2 退出列表前; 按 checkNo 逐项执行 sqlText
-- (#字段名# 换成字段的当前值), 查到数据即不通过; isError 1 = 错误 (停止), 0 = 提示 (用户确认后从下一项继续); message: 提示文字.
CREATE TABLE FormCheck (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  formID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  checkNo INT NOT NULL,
  checkType INT NOT NULL DEFAULT 0,
  sqlText VARCHAR(1000) NOT NULL,
  isError TINYINT NOT NULL DEFAULT 1,
  message VARCHAR(200) NOT NULL
) DEFAULT CHARSET=utf8mb4;

-- 客户 (表单 1) 的检查: 保存前编码不能重复 (错误), 没有电话时提示; 删除前已有销售的客户不能删除
INSERT INTO FormCheck (formID, checkNo, checkType, sqlText, isError, message) VALUES
  (1, 1, 0, 'SELECT 1 FROM Customer WHERE code = #code# AND keyID <> IFNULL(#keyID#, 0)', 1, '客户编码已经存在!'),
  (1, 2, 0, 'SELECT 1 FROM DUAL WHERE #phone# IS NULL', 0, '没有输入电话,'),
  (1, 1, 1, 'SELECT 1 FROM Sales WHERE customerID = #keyID#', 1, '客户已有销售记录, 不能删除!'),
  (3, 1, 0, 'SELECT 1 FROM DUAL WHERE #qty# > 100', 0, '数量超过 100,');

-- 表单 3 销售 (列表 3 的编辑表单); 批量增加 (BATCHNEW) 时选择参考 2 客户, 每个客户增加一行销售
INSERT INTO FormModel (keyID, systemID, title, tableName, keyField, formFile, refID, systemIDRef) VALUES
  (3, 0, '销售', 'Sales', 'keyID', 'form3.xml', 2, 0);
INSERT INTO EditField (formID, systemID, orderNo, name, title, displayType, fieldLength, refID, refType,
  refFieldName, readOnly, forbid, visible, tabIndex, defaultValue, minValue, canSetDefault) VALUES
  (3, 0, 1, 'keyID', '编号', 21, 10, 0, 0, NULL, 1, 0, 0, 0, NULL, NULL, 0),
  (3, 0, 2, 'customerID', '客户', 80, 10, 2, 3, 'keyID', 0, 1, 1, 1, NULL, NULL, 1),
  (3, 0, 3, 'saleDate', '日期', 31, 0, 0, 0, NULL, 0, 1, 1, 2, '2026-12-01', NULL, 1),
  (3, 0, 4, 'product', '产品', 10, 100, 0, 0, NULL, 0, 1, 1, 3, '电视机', NULL, 1),
  (3, 0, 5, 'qty', '数量', 22, 0, 0, 0, NULL, 0, 1, 1, 4, '1', '1', 1),
  (3, 0, 6, 'price', '单价', 23, 0, 0, 0, NULL, 0, 0, 1, 5, '0', '0', 1),
  (3, 0, 7, 'amount', '金额', 23, 0, 0, 0, NULL, 0, 0, 1, 6, '0', '0', 1);
-- 列表 3 的客户栏目由表单 3 的客户字段编辑 (多页签列表 4 切换到销售页签时, 它是新增销售的客户缺省值)
UPDATE ListField SET editFieldID = (SELECT keyID FROM EditField WHERE formID = 3 AND systemID = 0 AND name = 'customerID')
  WHERE listID = 3 AND systemID = 0 AND name = 'customerID';

-- 客户列表 (菜单 1) 的按钮: 设为缺省值, 禁用 (frozen 改为 1), 取消禁用 (列出 frozen = 1 的客户, 选中的改为 0);
-- 销售列表 (菜单 8): 批量增加
INSERT INTO AButtonModel (typeToolbarID, menuID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  updateCol, updateValue, extendCondition, beforeMessage, enableCondition) VALUES
  (-2000, 1, 101, 'SETDEFAULTACTION', 'SETDEFAULTACTION', '设为缺省值', 'D', 'SetDefault', 2, NULL, NULL, NULL, NULL, '#CURROW#>=0'),
  (-2000, 1, 102, 'STATECHANG', 'STATECHANG', '禁用', 'J', 'State', 2, 'frozen', '1', NULL, '禁用选中的客户?', '#CURROW#>=0'),
  (-2000, 1, 103, 'NOFREEZE', 'NOFREEZE', '取消禁用', 'Q', 'NoFreeze', 2, 'frozen', '0', 'frozen = 1', NULL, NULL),
  (-2000, 8, 101, 'BATCHNEW', 'BATCHNEW', '批量增加', 'B', 'BatchNew', 2, NULL, NULL, NULL, NULL, NULL);

-- 销售列表 (列表 3) 的菜单
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID) VALUES (8, 0, '销售列表', 2, 3);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (133, '04133', '04', 6, '销售列表', 'SalesList', '列表的编辑表单 3, 批量增加', 8);

-- 批量编辑 (ListEditDialog): 表单 4 是表单 1 的字段, typeEdit 2 (在表格中修改过滤出的各行);
-- 列表 5 客户批量修改: 列表 1 的数据, 编辑表单 4
INSERT INTO FormModel (keyID, systemID, title, tableName, keyField, formFile, typeEdit) VALUES
  (4, 0, '客户批量修改', 'Customer', 'keyID', NULL, 2);
INSERT INTO EditField (formID, systemID, orderNo, name, title, displayType, fieldLength, refID, refType,
  refFieldName, lngRefGroup, readOnly, forbid, visible, tabIndex, canSetDefault)
  SELECT 4, systemID, orderNo, name, title, displayType, fieldLength, refID, refType, refFieldName, lngRefGroup,
  readOnly, forbid, visible, tabIndex, canSetDefault FROM EditField WHERE formID = 1;
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID, xmlFile)
  SELECT 5, 0, 'CustomerBatch', '客户批量修改', 0, sqlText, tableName, keyField, orderBy, 4, xmlFile
  FROM AListModel WHERE keyID = 1;
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, format, align)
  SELECT 5, systemID, orderNo, name, title, width, visible, displayType, format, align FROM ListField WHERE listID = 1;
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID) VALUES (9, 0, '客户批量修改', 2, 5);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (134, '04134', '04', 6, '客户批量修改', 'CustomerBatch', '批量编辑表单 (typeEdit 2)', 9);

-- 客户列表 (菜单 1) 上用户自己的按钮 (L25): 动作名不在程序的动作表中, 由 actionClass 建立监听器 (程序自己的
-- SaveAction: 发出按钮号), 列表按按钮自己的定义把当前客户的备注清空
INSERT INTO AButtonModel (typeToolbarID, menuID, orderNo, name, actionName, actionClass, title, mnemonic, iconName,
  lngMenu, updateCol, updateValue, enableCondition) VALUES
  (-2000, 1, 104, 'CLEARMEMO', 'CLEARMEMO', 'com.braleria.gui.action.commEditAction.SaveAction', '清除备注', 'M',
   'ClearMemo', 2, 'memo', 'null', '#CURROW#>=0');

-- 在列表中直接编辑 (ListEditPanel, haveEdit 1): 列表 6 客户维护 = 列表 1 的数据, 表格下面是表单 1
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID,
  haveEdit, xmlFile)
  SELECT 6, 0, 'CustomerEdit', '客户维护', 0, sqlText, tableName, keyField, orderBy, 1, 1, xmlFile
  FROM AListModel WHERE keyID = 1;
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, format, align)
  SELECT 6, systemID, orderNo, name, title, width, visible, displayType, format, align FROM ListField WHERE listID = 1;
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID) VALUES (10, 0, '客户维护', 2, 6);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (135, '04135', '04', 6, '客户维护', 'CustomerEdit', '在列表中直接编辑 (haveEdit)', 10);
-- 附件 (model.extOther.AttachmentItem, 附加维护): 一条记录的附件, 文件内容存在 fileData;
-- billID/formID: 单据或窗体编号, refKeyID: 记录主键, systemID: 系统编号.
CREATE TABLE AttachmentItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  billID INT NOT NULL DEFAULT 0,
  formID INT NOT NULL DEFAULT 0,
  refKeyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  code VARCHAR(50) NULL,
  title VARCHAR(100) NULL,
  keywords VARCHAR(200) NULL,
  memo VARCHAR(500) NULL,
  fileName VARCHAR(200) NULL,
  fileData LONGBLOB NULL,
  INDEX (refKeyID, formID, billID)
) DEFAULT CHARSET=utf8mb4;
-- ---------------------------------------------------------------------------------------------
-- 70-report: 报表 (RP1, RP2), 系统报表 (1 操作日志 R8, 2 数据修改日志 L19), 销售历史
-- ---------------------------------------------------------------------------------------------

-- 报表定义 (report.reportModel). typeReport: 0 普通 2 图形 4 账户 5 汇总; sqlText 是报表的查询, 查找条件
-- 加在它外面: SELECT 栏目 FROM (sqlText) t WHERE ... [GROUP BY 分组栏目] ORDER BY orderBy.
-- complexTitle: 多行表头; haveTotal: 表格下显示合计; autoRepLoad = 1: 每 intervalTime 秒自动刷新;
-- userConnect: 打印时报表自己查询; isSystem > 0: 程序的系统报表编号 (systemID -1);
-- formFile / xmlFile / excleFile: 表头表单 XML, 报表 JRXML (几个打印样式用 ; 分开), Excel 模板
CREATE TABLE reportModel (
  keyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  title VARCHAR(100) NOT NULL,
  typeReport INT NOT NULL DEFAULT 0,
  sqlText TEXT NOT NULL,
  orderBy VARCHAR(200) NULL,
  findID INT NOT NULL DEFAULT 0,
  toolbarID INT NOT NULL DEFAULT 0,
  complexTitle TINYINT NOT NULL DEFAULT 0,
  haveTotal TINYINT NOT NULL DEFAULT 0,
  haveSort TINYINT NOT NULL DEFAULT 1,
  canAdvFind TINYINT NOT NULL DEFAULT 1,
  autoLoad TINYINT NOT NULL DEFAULT 1,
  haveFind TINYINT NOT NULL DEFAULT 1,
  autoRepLoad TINYINT NOT NULL DEFAULT 0,
  intervalTime INT NOT NULL DEFAULT 0,
  userConnect TINYINT NOT NULL DEFAULT 0,
  isSystem INT NOT NULL DEFAULT 0,
  formFile VARCHAR(100) NULL,
  xmlFile VARCHAR(100) NULL,
  excleFile VARCHAR(100) NULL,
  PRIMARY KEY (keyID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 报表栏目 (report.reportField), 按 orderNo 排列. lngGroupBy > 0: 分组栏目 (次序; 图形报表的 分组1/2 可选项);
-- totalModel: 1 合计 2 计数 3 平均 6 余额 (账户报表按行累计); 其它列同 ListField
CREATE TABLE reportField (
  reportID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  orderNo INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL,
  title VARCHAR(100) NOT NULL,
  width INT NOT NULL DEFAULT 80,
  visible TINYINT NOT NULL DEFAULT 1,
  displayType INT NOT NULL DEFAULT 10,
  format VARCHAR(50) NULL,
  align INT NOT NULL DEFAULT 2,
  lngOrder INT NOT NULL DEFAULT 0,
  isDesc TINYINT NOT NULL DEFAULT 0,
  lngGroupBy INT NOT NULL DEFAULT 0,
  totalModel INT NOT NULL DEFAULT 0,
  PRIMARY KEY (reportID, systemID, name)
) DEFAULT CHARSET=utf8mb4;

-- 示例报表: 1 销售报表 (按客户, 月份汇总), 2 销售图表, 3 客户往来账 (余额累计), 4 产品销售汇总 (合计行, 30 秒自动刷新);
-- 系统报表 1 操作日志, 2 数据修改日志
INSERT INTO reportModel (keyID, systemID, name, title, typeReport, sqlText, orderBy, findID, autoRepLoad,
  intervalTime, isSystem, xmlFile) VALUES
  (1, 0, 'SalesReport', '销售报表', 0,
   'SELECT s.customerID, c.name AS customerName, DATE_FORMAT(s.saleDate, ''%Y-%m'') AS saleMonth, s.saleDate, s.product, s.qty, s.amount FROM Sales s JOIN Customer c ON c.keyID = s.customerID',
   'customerName, saleMonth', 140, 0, 0, 0, 'report1.jrxml'),
  (2, 0, 'SalesChart', '销售图表', 2,
   'SELECT DATE_FORMAT(s.saleDate, ''%Y-%m'') AS saleMonth, c.name AS customerName, s.product, s.customerID, s.saleDate, s.amount FROM Sales s JOIN Customer c ON c.keyID = s.customerID',
   NULL, 140, 0, 0, 0, 'report2.jrxml'),
  (3, 0, 'CustomerAccount', '客户往来账', 4,
   'SELECT s.keyID, s.saleDate, s.customerID, c.name AS customerName, s.product, s.amount, s.amount AS balance FROM Sales s JOIN Customer c ON c.keyID = s.customerID',
   'saleDate, keyID', 140, 0, 0, 0, 'report3.jrxml'),
  (4, 0, 'ProductTotal', '产品销售汇总', 5,
   'SELECT s.product, s.customerID, s.saleDate, s.keyID, s.qty, s.amount FROM Sales s',
   'product', 140, 1, 30, 0, 'report4.jrxml'),
  (1, -1, 'OperationLog', '操作日志', 0,
   'SELECT keyID, userName, moduleName, menuName, operation, keyValue, memo, machine, logDate FROM AOperationItem',
   'logDate DESC', 142, 0, 0, 1, 'reportLog.jrxml'),
  (2, -1, 'DataChangeLog', '数据修改日志', 0,
   'SELECT keyID, tableName, refKeyID, fieldName, fieldTitle, oldValue, newValue, userName, changeDate FROM DataChangeLog',
   'changeDate DESC', 143, 0, 0, 2, 'reportChange.jrxml');

INSERT INTO reportField (reportID, systemID, orderNo, name, title, width, visible, displayType, format, align,
  lngGroupBy, totalModel) VALUES
  (1, 0, 1, 'customerID', '客户编号', 60, 0, 21, NULL, 4, 1, 0),
  (1, 0, 2, 'customerName', '客户', 160, 1, 10, NULL, 2, 2, 0),
  (1, 0, 3, 'saleMonth', '月份', 80, 1, 10, NULL, 2, 3, 0),
  (1, 0, 4, 'qty', '数量', 80, 1, 22, NULL, 4, 0, 1),
  (1, 0, 5, 'amount', '金额', 100, 1, 23, '#,##0.00', 4, 0, 1),
  (2, 0, 1, 'saleMonth', '月份', 80, 1, 10, NULL, 2, 1, 0),
  (2, 0, 2, 'customerName', '客户', 160, 1, 10, NULL, 2, 2, 0),
  (2, 0, 3, 'product', '产品', 100, 1, 10, NULL, 2, 3, 0),
  (2, 0, 4, 'amount', '金额', 100, 1, 23, '#,##0.00', 4, 0, 1),
  (3, 0, 1, 'saleDate', '日期', 90, 1, 31, NULL, 2, 0, 0),
  (3, 0, 2, 'customerName', '客户', 160, 1, 10, NULL, 2, 0, 0),
  (3, 0, 3, 'product', '产品', 100, 1, 10, NULL, 2, 0, 0),
  (3, 0, 4, 'amount', '金额', 100, 1, 23, '#,##0.00', 4, 0, 1),
  (3, 0, 5, 'balance', '余额', 100, 1, 23, '#,##0.00', 4, 0, 6),
  (4, 0, 1, 'product', '产品', 120, 1, 10, NULL, 2, 1, 0),
  (4, 0, 2, 'keyID', '笔数', 60, 1, 21, NULL, 4, 0, 2),
  (4, 0, 3, 'qty', '数量', 80, 1, 22, NULL, 4, 0, 1),
  (4, 0, 4, 'amount', '金额', 100, 1, 23, '#,##0.00', 4, 0, 1),
  (1, -1, 1, 'keyID', '编号', 50, 0, 21, NULL, 4, 0, 0),
  (1, -1, 2, 'userName', '用户', 90, 1, 10, NULL, 2, 0, 0),
  (1, -1, 3, 'moduleName', '窗口', 140, 1, 10, NULL, 2, 0, 0),
  (1, -1, 4, 'menuName', '菜单', 120, 1, 10, NULL, 2, 0, 0),
  (1, -1, 5, 'operation', '操作', 90, 1, 10, NULL, 2, 0, 0),
  (1, -1, 6, 'keyValue', '数据', 70, 1, 10, NULL, 2, 0, 0),
  (1, -1, 7, 'memo', '说明', 150, 1, 10, NULL, 2, 0, 0),
  (1, -1, 8, 'machine', '机器', 100, 1, 10, NULL, 2, 0, 0),
  (1, -1, 9, 'logDate', '时间', 140, 1, 33, NULL, 2, 0, 0),
  (2, -1, 1, 'keyID', '编号', 50, 0, 21, NULL, 4, 0, 0),
  (2, -1, 2, 'tableName', '表', 90, 1, 10, NULL, 2, 0, 0),
  (2, -1, 3, 'refKeyID', '记录', 60, 1, 21, NULL, 4, 0, 0),
  (2, -1, 4, 'fieldTitle', '字段', 100, 1, 10, NULL, 2, 0, 0),
  (2, -1, 5, 'oldValue', '原值', 160, 1, 10, NULL, 2, 0, 0),
  (2, -1, 6, 'newValue', '新值', 160, 1, 10, NULL, 2, 0, 0),
  (2, -1, 7, 'userName', '用户', 90, 1, 10, NULL, 2, 0, 0),
  (2, -1, 8, 'changeDate', '时间', 140, 1, 33, NULL, 2, 0, 0);

-- 报表的查询栏目: 140 销售 (客户 = 参照 2, 日期从/到), 142 操作日志, 143 数据修改日志 (第 0, 1 个栏目由
-- AdatachangeLogFrame 填入表名和记录主键)
INSERT INTO FindFieldModel (findID, systemID, orderNo, name, fieldName, title, displayType, operation,
  refID, refType, refFieldName, lngRefGroup, lngRowNum, refEdit) VALUES
  (140, 0, 1, 'customerID', 'customerID', '客户', 80, '=', 2, 3, 'keyID', 2, 1, 1),
  (140, 0, 2, 'dateFrom', 'saleDate', '日期从', 31, '>=', 0, 0, NULL, 0, 2, 0),
  (140, 0, 3, 'dateTo', 'saleDate', '到', 31, '<=', 0, 0, NULL, 0, 2, 0),
  (142, -1, 1, 'userName', 'userName', '用户', 10, 'LIKE', 0, 0, NULL, 0, 1, 0),
  (142, -1, 2, 'operation', 'operation', '操作', 10, 'LIKE', 0, 0, NULL, 0, 1, 0),
  (142, -1, 3, 'dateFrom', 'logDate', '时间从', 31, '>=', 0, 0, NULL, 0, 2, 0),
  (142, -1, 4, 'dateTo', 'logDate', '到', 31, '<=', 0, 0, NULL, 0, 2, 0),
  (143, -1, 1, 'tableName', 'tableName', '表', 10, '=', 0, 0, NULL, 0, 1, 0),
  (143, -1, 2, 'refKeyID', 'refKeyID', '记录', 21, '=', 0, 0, NULL, 0, 1, 0),
  (143, -1, 3, 'userName', 'userName', '用户', 10, 'LIKE', 0, 0, NULL, 0, 2, 0);

-- 菜单: 业务示例 → 报表与处理 下的其它报表 (销售报表是 AhMenu 3)
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, reportID) VALUES
  (20, 0, '销售图表', 4, 2),
  (21, 0, '客户往来账', 4, 3),
  (22, 0, '产品销售汇总', 4, 4);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (140, '0401140', '0401', 3, '销售图表', 'SalesChart', '图形报表 (报表类型 2)', 20),
  (141, '0401141', '0401', 4, '客户往来账', 'CustomerAccount', '账户报表 (报表类型 4)', 21),
  (142, '0401142', '0401', 5, '产品销售汇总', 'ProductTotal', '汇总报表 (报表类型 5)', 22);

-- 关联动作: 销售报表的当前客户 -> 销售列表 (双击行时执行); 客户列表 -> 销售报表 (关联动作 1) 按客户查询
INSERT INTO RefActionModel (keyID, systemID, name, refTypeAction, reportID, listTargetID) VALUES
  (20, 0, '客户销售明细', 2, 1, 3);
INSERT INTO RefActionItem (refActionID, systemID, orderNo, listField, targetFindField) VALUES
  (20, 0, 1, 'customerID', 'customerID'),
  (1, 0, 1, 'keyID', 'customerID');
INSERT INTO AButtonModel (typeToolbarID, menuID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  refActionID, dclick, enableCondition) VALUES
  (-1000, 3, 100, 'REFACTION', 'REFACTION', '销售明细', 'R', 'RefAction', 6, 20, 1, '#CURROW#>=0');
-- 销售报表 (菜单 3) 的栏目设置 (ColModelAction), 在工具菜单里
INSERT INTO AButtonModel (keyID, typeToolbarID, menuID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu)
  VALUES (9510, -1000, 3, 101, 'COLACTION', 'COLACTION', '栏目设置', 'K', 'ColSet', 4);

-- 销售历史: 2026 年 10 - 12 月 (客户 1, 4, 7 的销售不变: 其它示例的测试按它们的行数检查)
INSERT INTO Sales (customerID, saleDate, product, qty, price, amount) VALUES
  (8, '2026-10-05', '电视机', 10, 2999.00, 29990.00),
  (3, '2026-10-12', '冰箱', 4, 3599.00, 14396.00),
  (5, '2026-10-18', '工具', 60, 85.00, 5100.00),
  (6, '2026-10-25', '茶叶', 50, 120.00, 6000.00),
  (3, '2026-11-22', '紧固件', 800, 1.20, 960.00),
  (5, '2026-11-28', '电视机', 2, 2999.00, 5998.00),
  (2, '2026-12-06', '冰箱', 6, 3599.00, 21594.00),
  (6, '2026-12-09', '工具', 25, 85.00, 2125.00),
  (2, '2026-12-10', '电视机', 4, 2999.00, 11996.00);

-- 示例日志: 操作日志和客户 1, 2 的修改记录
INSERT INTO AOperationItem (userID, userName, moduleName, menuName, operation, memo, machine, logDate) VALUES
  (1, '系统管理员', '客户列表', '客户列表', '打开', NULL, 'pc01', '2026-12-01 09:00:00'),
  (1, '系统管理员', '客户列表', '客户列表', '保存', '客户 C001', 'pc01', '2026-12-01 09:05:00'),
  (2, '张三', '销售报表', '销售报表', '打开', NULL, 'pc02', '2026-12-02 10:00:00'),
  (2, '张三', '销售报表', '销售报表', '打印', NULL, 'pc02', '2026-12-02 10:03:00');
INSERT INTO DataChangeLog (tableName, refKeyID, fieldName, fieldTitle, oldValue, newValue, userID, userName, changeDate) VALUES
  ('Customer', 1, 'phone', '电话', '010-62001000', '010-62001001', 1, '系统管理员', '2026-12-01 09:05:00'),
  ('Customer', 1, 'address', '地址', '北京市海淀区', '北京市海淀区中关村大街1号', 1, '系统管理员', '2026-12-01 09:05:00'),
  ('Customer', 2, 'name', '客户名称', '东方电器', '北京东方电器', 1, '系统管理员', '2026-12-02 11:00:00');

-- 客户列表保存修改日志, 工具条上显示"修改日志" (L19)
UPDATE AListModel SET saveLog = 1 WHERE keyID = 1 AND systemID = 0;
-- ---------------------------------------------------------------------------------------------
-- 72-title: 多行标题报表 (RP1 ATitleReportFrame): 销售月报, 客户按行, 每月的 数量/金额 按列, 最后一行合计
-- ---------------------------------------------------------------------------------------------

-- 示例报表 10 销售月报: complexTitle = 1 (数据源 threeModelDataSource), 栏目标题用 | 分层 (上层|下层),
-- 同层相邻的相同标题合并; haveTotal = 1: 表格下是合计栏目 (totalModel 1, 2) 的合计行
INSERT INTO reportModel (keyID, systemID, name, title, typeReport, sqlText, orderBy, findID, complexTitle, haveTotal,
  xmlFile) VALUES
  (10, 0, 'SalesMonth', '销售月报', 0,
   'SELECT s.customerID, c.name AS customerName, s.saleDate, IF(MONTH(s.saleDate) = 10, s.qty, 0) AS qty10, IF(MONTH(s.saleDate) = 10, s.amount, 0) AS amount10, IF(MONTH(s.saleDate) = 11, s.qty, 0) AS qty11, IF(MONTH(s.saleDate) = 11, s.amount, 0) AS amount11, IF(MONTH(s.saleDate) = 12, s.qty, 0) AS qty12, IF(MONTH(s.saleDate) = 12, s.amount, 0) AS amount12, s.qty, s.amount FROM Sales s JOIN Customer c ON c.keyID = s.customerID',
   'customerName', 140, 1, 1, 'report10.jrxml');

INSERT INTO reportField (reportID, systemID, orderNo, name, title, width, visible, displayType, format, align,
  lngGroupBy, totalModel) VALUES
  (10, 0, 1, 'customerName', '客户', 140, 1, 10, NULL, 2, 1, 0),
  (10, 0, 2, 'qty10', '10月|数量', 60, 1, 22, NULL, 4, 0, 1),
  (10, 0, 3, 'amount10', '10月|金额', 90, 1, 23, '#,##0.00', 4, 0, 1),
  (10, 0, 4, 'qty11', '11月|数量', 60, 1, 22, NULL, 4, 0, 1),
  (10, 0, 5, 'amount11', '11月|金额', 90, 1, 23, '#,##0.00', 4, 0, 1),
  (10, 0, 6, 'qty12', '12月|数量', 60, 1, 22, NULL, 4, 0, 1),
  (10, 0, 7, 'amount12', '12月|金额', 90, 1, 23, '#,##0.00', 4, 0, 1),
  (10, 0, 8, 'qty', '合计|数量', 60, 1, 22, NULL, 4, 0, 1),
  (10, 0, 9, 'amount', '合计|金额', 100, 1, 23, '#,##0.00', 4, 0, 1);

-- 菜单: 业务示例 → 报表与处理 → 销售月报
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, reportID) VALUES (70, 0, '销售月报', 4, 10);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (190, '0401190', '0401', 7, '销售月报', 'SalesMonth', '多行标题报表 (complexTitle)', 70);
-- ---------------------------------------------------------------------------------------------
-- 75-process: 处理过程 (菜单类型 5): 月末结转, 目录列表
-- ---------------------------------------------------------------------------------------------

-- 处理过程 (process.ProcessMode). formID: 参数界面的编辑表单 (FormModel/EditField 的行, 编号 900 起; 标题和表单 XML 在那里);
-- isShow: 显示参数界面; sqlText: 在一个事务中执行的 SQL, 多句用 ; 分开, #参数名# 作为参数值传入;
-- command: 执行后运行的操作系统命令 (#参数名# 换成参数值); beforeMessage: 执行前的提示; message: 执行成功的提示
-- (空为 "执行成功!"); beforeShow: 显示结果和命令输出; runEndExit: 执行后退出程序; lnkType: 执行后打开的对象
-- (1 列表 2 报表 3 单据 4 处理过程) nextRefID/systemIDNext; nextRefTitle: 确定按钮的文字; outFieldID: 输出值的参数字段.
CREATE TABLE ProcessMode (
  keyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  formID INT NOT NULL DEFAULT 0,
  isShow TINYINT NOT NULL DEFAULT 1,
  sqlText TEXT NULL,
  command VARCHAR(500) NULL,
  beforeMessage VARCHAR(200) NULL,
  message VARCHAR(200) NULL,
  beforeShow TINYINT NOT NULL DEFAULT 1,
  runEndExit TINYINT NOT NULL DEFAULT 0,
  lnkType INT NOT NULL DEFAULT 0,
  nextRefID INT NOT NULL DEFAULT 0,
  systemIDNext INT NOT NULL DEFAULT 0,
  nextRefTitle VARCHAR(50) NULL,
  outFieldID INT NOT NULL DEFAULT 0,
  PRIMARY KEY (keyID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 示例业务表: 月结汇总 (月末结转按月份和客户汇总 Sales): 笔数, 数量, 金额
CREATE TABLE SalesMonth (
  month CHAR(7) NOT NULL,
  customerID INT NOT NULL,
  saleCount INT NOT NULL DEFAULT 0,
  qty DECIMAL(14,2) NOT NULL DEFAULT 0,
  amount DECIMAL(14,2) NOT NULL DEFAULT 0,
  PRIMARY KEY (month, customerID)
) DEFAULT CHARSET=utf8mb4;

-- 处理过程 1 月末结转 (菜单 131): 参数月份, 汇总后打开列表 75 月结汇总; 2 目录列表: 运行 ls -l <目录>
INSERT INTO ProcessMode (keyID, systemID, formID, sqlText, command, beforeMessage, message, lnkType, nextRefID) VALUES
  (1, 0, 900,
   'DELETE FROM SalesMonth WHERE month = #month#; INSERT INTO SalesMonth (month, customerID, saleCount, qty, amount) SELECT #month#, customerID, COUNT(*), SUM(qty), SUM(amount) FROM Sales WHERE DATE_FORMAT(saleDate, ''%Y-%m'') = #month# GROUP BY customerID',
   NULL, '将按客户汇总该月的销售, 写入月结汇总', '月末结转完成', 1, 75),
  (2, 0, 901, NULL, 'ls -l #dir#', NULL, NULL, 0, 0);

INSERT INTO FormModel (keyID, systemID, title, tableName, keyField, formFile) VALUES
  (900, 0, '月末结转', 'SalesMonth', 'month', 'process1.xml'),
  (901, 0, '目录列表', '', '', 'process2.xml');

INSERT INTO EditField (formID, systemID, orderNo, name, title, displayType, fieldLength, defaultValue, forbid, tabIndex,
  messageHelp) VALUES
  (900, 0, 1, 'month', '月份', 10, 7, '2026-11', 1, 1, '格式 YYYY-MM'),
  (901, 0, 1, 'dir', '目录', 10, 200, '.', 1, 1, NULL);

-- 月末结转的参数检查: 月份格式 (错误), 该月已结转 (提示, 确认后覆盖)
INSERT INTO FormCheck (formID, systemID, checkNo, checkType, sqlText, isError, message) VALUES
  (900, 0, 1, 0, 'SELECT 1 FROM DUAL WHERE #month# NOT REGEXP ''^[0-9]{4}-(0[1-9]|1[0-2])$''', 1, '月份的格式是 YYYY-MM, 如 2026-11'),
  (900, 0, 2, 0, 'SELECT 1 FROM SalesMonth WHERE month = #month# LIMIT 1', 0, '该月已结转过, 重新结转将覆盖原结果, ');

-- 列表 75 月结汇总 (月末结转后打开, 表头 processMonthList.xml)
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, haveFind, formFile) VALUES
  (75, 0, 'SalesMonthList', '月结汇总', 0,
   'SELECT m.month, m.customerID, c.name AS customerName, m.saleCount, m.qty, m.amount FROM SalesMonth m JOIN Customer c ON c.keyID = m.customerID',
   'SalesMonth', 'month', 'month, customerID', 0, 'processMonthList.xml');
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, format, align) VALUES
  (75, 0, 1, 'month', '月份', 70, 1, 10, NULL, 2),
  (75, 0, 2, 'customerID', '客户编号', 60, 0, 21, NULL, 4),
  (75, 0, 3, 'customerName', '客户', 160, 1, 10, NULL, 2),
  (75, 0, 4, 'saleCount', '笔数', 50, 1, 21, NULL, 4),
  (75, 0, 5, 'qty', '数量', 70, 1, 22, NULL, 4),
  (75, 0, 6, 'amount', '金额', 100, 1, 23, '#,##0.00', 4);

-- 菜单: 业务示例 -> 报表与处理 -> 目录列表 (月末结转的菜单 131 / AhMenu 4 在 00-base)
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, processID) VALUES (40, 0, '目录列表', 5, 2);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (160, '0401160', '0401', 6, '目录列表', 'DirList', '处理过程: 操作系统命令 (typeOperation 5)', 40);
-- ---------------------------------------------------------------------------------------------
-- 80-grid: 表格直接编辑的列表 (listType 4) 计量单位; 打勾选择/批量删除的列表 客户选择; 数据合并的示例
-- (客户列表的 联查 按钮合并重复客户, Sales.customerID 改为目标客户); 没有主键字段的表单 地区列表
-- ---------------------------------------------------------------------------------------------

-- 示例业务表: 计量单位 (列表 10, 表单 10); rate = 换算率, typeCode = 用于的产品分类编码
CREATE TABLE Unit (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(20) NOT NULL,
  name VARCHAR(50) NOT NULL,
  rate DECIMAL(12,4) NOT NULL DEFAULT 1,
  memo VARCHAR(255) NULL,
  typeCode VARCHAR(20) NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO Unit (keyID, code, name, rate, memo, typeCode) VALUES
  (1, 'PCS', '个', 1, '基本单位', '0101'), (2, 'BOX', '箱', 12, '12 个', '0202'), (3, 'KG', '千克', 1, NULL, '0301');

-- 列表 10 计量单位 (表格直接编辑, 自己的工具条 80, 左边产品分类树 (参考 3) 按 typeCode 过滤), 11 客户选择
-- (打勾列, 编辑表单 1), 12 地区列表 (表单 12 没有主键字段)
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID,
  findID, toolbarID, haveSelectCol, filterTreeID, filterField) VALUES
  (10, 0, 'UnitGrid', '计量单位', 4, 'SELECT keyID, code, name, rate, memo, typeCode FROM Unit', 'Unit', 'keyID', 'code',
   10, 10, 80, 0, 3, 'typeCode'),
  (11, 0, 'CustomerSelect', '客户选择', 0,
   'SELECT c.keyID, c.code, c.name, c.regionCode, c.phone FROM Customer c', 'Customer', 'keyID', 'code', 1, 1, 0, 1, 0, NULL),
  (12, 0, 'RegionList', '地区列表', 0, 'SELECT keyID, typeCode, name FROM Region', 'Region', 'keyID', 'typeCode', 12, 12, 0, 0,
   0, NULL);

-- 查询 10 计量单位 (编码左匹配), 12 地区 (编码左匹配); 列表 11 用查询 1 (客户)
INSERT INTO FindFieldModel (findID, systemID, orderNo, name, fieldName, title, displayType, operation) VALUES
  (10, 0, 1, 'code', 'code', '单位编码', 10, 'LLIKE'), (12, 0, 1, 'typeCode', 'typeCode', '地区编码', 10, 'LLIKE');

INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, align) VALUES
  (10, 0, 1, 'keyID', '编号', 50, 0, 21, 4),
  (10, 0, 2, 'code', '单位编码', 80, 1, 10, 2),
  (10, 0, 3, 'name', '单位名称', 100, 1, 10, 2),
  (10, 0, 4, 'rate', '换算率', 80, 1, 23, 4),
  (10, 0, 5, 'memo', '说明', 200, 1, 10, 2),
  (10, 0, 6, 'typeCode', '产品分类', 80, 1, 10, 2),
  (11, 0, 1, 'keyID', '编号', 50, 0, 21, 4),
  (11, 0, 2, 'code', '客户编码', 80, 1, 10, 2),
  (11, 0, 3, 'name', '客户名称', 160, 1, 10, 2),
  (11, 0, 4, 'regionCode', '地区编码', 70, 1, 10, 2),
  (11, 0, 5, 'phone', '电话', 110, 1, 10, 2),
  (12, 0, 1, 'keyID', '编号', 50, 0, 21, 4),
  (12, 0, 2, 'typeCode', '地区编码', 80, 1, 10, 2),
  (12, 0, 3, 'name', '地区名称', 120, 1, 10, 2);
UPDATE ListField SET filterFieldName = 'typeCode' WHERE listID = 10 AND systemID = 0 AND name = 'typeCode';

-- 表单 10 计量单位 (字段与列表 10 的栏目一一对应: 表格的第 N 列用第 N 个字段编辑); 表单 12 地区 (keyField 不在字段中)
INSERT INTO FormModel (keyID, systemID, title, tableName, keyField) VALUES
  (10, 0, '计量单位', 'Unit', 'keyID'),
  (12, 0, '地区', 'Region', 'keyID');
INSERT INTO EditField (formID, systemID, orderNo, name, title, displayType, fieldLength, readOnly, forbid, visible,
  tabIndex, defaultValue) VALUES
  (10, 0, 1, 'keyID', '编号', 21, 10, 1, 0, 0, 0, NULL),
  (10, 0, 2, 'code', '单位编码', 10, 20, 0, 1, 1, 1, NULL),
  (10, 0, 3, 'name', '单位名称', 10, 50, 0, 1, 1, 2, NULL),
  (10, 0, 4, 'rate', '换算率', 23, 0, 0, 0, 1, 3, '1'),
  (10, 0, 5, 'memo', '说明', 10, 255, 0, 0, 1, 4, NULL),
  (10, 0, 6, 'typeCode', '产品分类', 10, 20, 0, 0, 1, 5, NULL),
  (12, 0, 1, 'typeCode', '地区编码', 10, 20, 0, 1, 1, 1, NULL),
  (12, 0, 2, 'name', '地区名称', 10, 50, 0, 1, 1, 2, NULL);

-- 计量单位的保存检查: 编码重复 (错误), 没有说明 (提示, 表格保存时为 "在N行…需要继续吗?")
INSERT INTO FormCheck (formID, checkNo, checkType, sqlText, isError, message) VALUES
  (10, 1, 0, 'SELECT 1 FROM Unit WHERE code = #code# AND keyID <> IFNULL(#keyID#, 0)', 1, '单位编码已经存在!'),
  (10, 2, 0, 'SELECT 1 FROM DUAL WHERE #memo# IS NULL', 0, '没有填写说明,');

-- 工具条 80: 表格直接编辑的列表 (修改 = 单元格可编辑, 增行/复制行/修改行/删行, 保存 = BATCHOK 一起保存)
INSERT INTO ToolBarModel (typeToolbarID, title) VALUES (80, '表格直接编辑列表');
INSERT INTO AButtonModel (keyID, typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  initEnable, enableCondition) VALUES
  (5000, 80, 1, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 1, NULL),
  (5001, 80, 2, 'UPDATEEDITACTION', 'UPDATEEDITACTION', '修改', 'U', 'Update', 2, 1, NULL),
  (5002, 80, 3, 'ADDROW', 'ADDROW', '增行', 'A', 'AddRow', 2, 1, NULL),
  (5003, 80, 4, 'COPYROW', 'COPYROW', '复制行', 'Y', 'CopyRow', 2, 1, NULL),
  (5004, 80, 5, 'UPDATEROW', 'UPDATEROW', '修改行', 'W', 'UpdateRow', 2, 1, NULL),
  (5005, 80, 6, 'DELROW', 'DELROW', '删行', 'R', 'DelRow', 2, 1, NULL),
  (5006, 80, 7, 'BATCHOK', 'BATCHOK', '保存', 'S', 'Save', 2, 0, '#DATACHANGED#>0'),
  (5007, 80, 8, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, 1, NULL);

-- 菜单 业务示例 → 计量单位, 客户选择, 地区列表; 客户选择 (AhMenu 51) 的按钮: 全选, 全清, 批量删除 (打勾的行), 刷新
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID) VALUES
  (50, 0, '计量单位', 2, 10), (51, 0, '客户选择', 2, 11), (52, 0, '地区列表', 2, 12);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (170, '04170', '04', 9, '计量单位', 'UnitGrid', '表格直接编辑的列表 (listType 4)', 50),
  (171, '04171', '04', 10, '客户选择', 'CustomerSelect', '打勾选择, 批量删除', 51),
  (172, '04172', '04', 11, '地区列表', 'RegionList', '编辑表单没有主键字段 (不能合并)', 52);
INSERT INTO AButtonModel (keyID, typeToolbarID, menuID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  enableCondition) VALUES
  (5010, -2000, 51, 101, 'ALLSELECT', 'ALLSELECT', '全选', 'A', 'SelectAll', 2, NULL),
  (5011, -2000, 51, 102, 'CLEARALL', 'CLEARALL', '全清', 'C', 'ClearAll', 2, NULL),
  (5012, -2000, 51, 103, 'BATCHDELETEOPERATION', 'BATCHDELETEOPERATION', '批量删除', 'B', 'Delete', 2, '#MODELDATASIZE#>0'),
  (5013, -2000, 51, 104, 'REFURBISHDATA', 'REFURBISHDATA', '刷新', 'R', 'Refurbish', 3, NULL);
-- ---------------------------------------------------------------------------------------------
-- 85-table: 表格编辑列表 (listType 1: TableListPanel -> TableEditDialog) 供应商, 单个编辑表单 (菜单类型 6) 公司资料
-- ---------------------------------------------------------------------------------------------

-- 示例业务表: 供应商 (列表 20, 表单 20); credit = 信用额度
CREATE TABLE Supplier (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(20) NOT NULL,
  name VARCHAR(100) NOT NULL,
  contact VARCHAR(30) NULL,
  phone VARCHAR(30) NULL,
  credit DECIMAL(14,2) NOT NULL DEFAULT 0,
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO Supplier (keyID, code, name, contact, phone, credit) VALUES
  (1, 'S001', '北京长城电子', '王明', '010-82001001', 200000.00),
  (2, 'S002', '上海联合五金', '李强', '021-65002002', 50000.00),
  (3, 'S003', '杭州龙井茶厂', '陈芳', '0571-87003003', 0.00);

-- 示例业务表: 公司资料 (表单 21, 只有一行); taxNo = 税号
CREATE TABLE Company (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100) NOT NULL,
  taxNo VARCHAR(20) NULL,
  phone VARCHAR(30) NULL,
  address VARCHAR(200) NULL,
  bank VARCHAR(100) NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO Company (keyID, name, taxNo, phone, address, bank) VALUES
  (1, '博乐商贸有限公司', '110108123456789', '010-88886666', '北京市海淀区学院路30号', '工商银行海淀支行');

-- 列表 20 供应商: 表格编辑 (双击或修改打开字段/值表格的编辑窗口)
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID, haveFind, xmlFile) VALUES
  (20, 0, 'SupplierList', '供应商', 1, 'SELECT keyID, code, name, contact, phone, credit, memo FROM Supplier',
   'Supplier', 'keyID', 'code', 20, 0, 'list20.jrxml');

INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, format, align) VALUES
  (20, 0, 1, 'keyID', '编号', 50, 0, 21, NULL, 4),
  (20, 0, 2, 'code', '供应商编码', 80, 1, 10, NULL, 2),
  (20, 0, 3, 'name', '供应商名称', 160, 1, 10, NULL, 2),
  (20, 0, 4, 'contact', '联系人', 70, 1, 10, NULL, 2),
  (20, 0, 5, 'phone', '电话', 110, 1, 10, NULL, 2),
  (20, 0, 6, 'credit', '信用额度', 100, 1, 23, '#,##0.00', 4),
  (20, 0, 7, 'memo', '备注', 200, 1, 10, NULL, 2);

-- 表单 20 供应商 (编码, 名称必须输入), 表单 21 公司资料 (files/form21.xml)
INSERT INTO FormModel (keyID, systemID, title, tableName, keyField, formFile) VALUES
  (20, 0, '供应商', 'Supplier', 'keyID', NULL),
  (21, 0, '公司资料', 'Company', 'keyID', 'form21.xml');

INSERT INTO EditField (formID, systemID, orderNo, name, title, displayType, fieldLength, readOnly, forbid, visible,
  tabIndex, defaultValue) VALUES
  (20, 0, 1, 'keyID', '编号', 21, 10, 1, 0, 0, 0, NULL),
  (20, 0, 2, 'code', '供应商编码', 10, 20, 0, 1, 1, 1, NULL),
  (20, 0, 3, 'name', '供应商名称', 10, 100, 0, 1, 1, 2, NULL),
  (20, 0, 4, 'contact', '联系人', 10, 30, 0, 0, 1, 3, NULL),
  (20, 0, 5, 'phone', '电话', 10, 30, 0, 0, 1, 4, NULL),
  (20, 0, 6, 'credit', '信用额度', 10, 14, 0, 0, 1, 5, '0'),
  (20, 0, 7, 'memo', '备注', 10, 255, 0, 0, 1, 6, NULL),
  (21, 0, 1, 'keyID', '编号', 21, 10, 1, 0, 0, 0, NULL),
  (21, 0, 2, 'name', '公司名称', 10, 100, 0, 1, 1, 1, NULL),
  (21, 0, 3, 'taxNo', '税号', 10, 20, 0, 0, 1, 2, NULL),
  (21, 0, 4, 'phone', '电话', 10, 30, 0, 0, 1, 3, NULL),
  (21, 0, 5, 'address', '地址', 10, 200, 0, 0, 1, 4, NULL),
  (21, 0, 6, 'bank', '开户银行', 10, 100, 0, 0, 1, 5, NULL);

-- 检查: 供应商编码重复 (错误), 信用额度超过 50 万 (提示), 删除有信用额度的供应商 (提示);
-- 公司税号不是 15 或 18 位 (错误), 没有电话 (提示)
INSERT INTO FormCheck (formID, systemID, checkNo, checkType, sqlText, isError, message) VALUES
  (20, 0, 1, 0, 'SELECT 1 FROM Supplier WHERE code = #code# AND keyID <> IFNULL(#keyID#, 0)', 1, '供应商编码重复'),
  (20, 0, 2, 0, 'SELECT 1 FROM DUAL WHERE #credit# > 500000', 0, '信用额度超过50万'),
  (20, 0, 1, 1, 'SELECT 1 FROM Supplier WHERE keyID = #keyID# AND credit > 0', 0, '该供应商有信用额度'),
  (21, 0, 1, 0, 'SELECT 1 FROM DUAL WHERE LENGTH(#taxNo#) NOT IN (15, 18)', 1, '税号应为15位或18位'),
  (21, 0, 2, 0, 'SELECT 1 FROM DUAL WHERE #phone# IS NULL', 0, '没有填写电话');

-- 菜单: 业务示例 → 供应商; 公司资料 (AhMenu 5) 打开表单 21
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID) VALUES (60, 0, '供应商', 2, 20);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (180, '04180', '04', 8, '供应商', 'SupplierList', '表格编辑列表 (listType 1)', 60);

-- ---------------------------------------------------------------------------------------------
-- 86-gantt: 甘特图列表 (listType 5, GanttPanel) 和日历列表 (listType 6, CalendarPanel) 的示例
-- ---------------------------------------------------------------------------------------------

-- 示例业务表: 项目任务 (甘特图列表 200 的行, ganttOther.GanttNodeItem): 按 typeCode / upperCode 分层,
-- name 任务名称, startDate 到 endDate (含) 为任务的时间条, 没有 endDate 的任务只占开始的那一天
CREATE TABLE ProjectTask (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  typeCode VARCHAR(20) NOT NULL UNIQUE,
  upperCode VARCHAR(20) NOT NULL DEFAULT '',
  name VARCHAR(50) NOT NULL,
  startDate DATE NOT NULL,
  endDate DATE NULL,
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO ProjectTask (keyID, typeCode, upperCode, name, startDate, endDate, memo) VALUES
  (1, '01', '', '需求调研', '2026-12-01', '2026-12-08', NULL),
  (2, '0101', '01', '业务访谈', '2026-12-01', '2026-12-03', '仓库和销售部门'),
  (3, '0102', '01', '需求说明书', '2026-12-04', '2026-12-08', NULL),
  (4, '02', '', '系统开发', '2026-12-07', '2026-12-22', NULL),
  (5, '0201', '02', '数据库设计', '2026-12-07', '2026-12-10', NULL),
  (6, '0202', '02', '程序编码', '2026-12-10', '2026-12-20', NULL),
  (7, '0203', '02', '系统测试', '2026-12-18', '2026-12-22', NULL),
  (8, '03', '', '上线验收', '2026-12-23', NULL, '里程碑');

-- 示例业务表: 日程 (日历列表 201 的行, ganttOther.CalendarItem): date 日期 (日期时间时在日程表中编辑),
-- context 内容; 日历列表还可以有 lenMinute 时长 (分钟) 和 color 颜色 (RGB 整数) 栏目
CREATE TABLE Schedule (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  date DATE NOT NULL,
  context VARCHAR(100) NOT NULL,
  memo VARCHAR(255) NULL,
  regionCode VARCHAR(20) NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO Schedule (keyID, date, context, memo, regionCode) VALUES
  (1, '2026-12-02', '拜访华远商贸', '带新产品目录', '0101'),
  (2, '2026-12-02', '部门例会', NULL, '0101'),
  (3, '2026-12-08', '供应商洽谈', NULL, '0201'),
  (4, '2026-12-15', '月中盘点', '仓库全体', '0102'),
  (5, '2026-12-23', '系统上线验收', NULL, '0101');

-- 列表 200 项目任务 (甘特图), 201 日程 (日历); 编辑表单 200 (FormEditDialog, 表单 XML form200.xml),
-- 201 (ListEditDialog 中编辑选中那天的各行, 表单的字段次序与列表的栏目相同)
-- 日程的查找 (查询 201, 在条件窗口中输入): 内容, 日期从/到; 日程左边是地区树 (参考 1), 按 regionCode 过滤
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID, findID,
  haveFind, filterTreeID, filterField) VALUES
  (200, 0, 'ProjectTask', '项目任务', 5, 'SELECT keyID, typeCode, upperCode, name, startDate, endDate, memo FROM ProjectTask',
   'ProjectTask', 'keyID', 'typeCode', 200, 0, 1, 0, NULL),
  (201, 0, 'Schedule', '日程', 6, 'SELECT keyID, date, context, memo, regionCode FROM Schedule', 'Schedule', 'keyID',
   'date, keyID', 201, 201, 0, 1, 'regionCode');

INSERT INTO FindFieldModel (findID, systemID, orderNo, name, fieldName, title, displayType, operation, lngRowNum) VALUES
  (201, 0, 1, 'context', 'context', '内容', 10, 'LIKE', 1),
  (201, 0, 2, 'dateFrom', 'date', '日期从', 31, '>=', 2),
  (201, 0, 3, 'dateTo', 'date', '到', 31, '<=', 2);

INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, align) VALUES
  (200, 0, 1, 'keyID', '编号', 50, 0, 21, 4),
  (200, 0, 2, 'typeCode', '任务编码', 80, 1, 10, 2),
  (200, 0, 3, 'upperCode', '上级编码', 80, 1, 10, 2),
  (200, 0, 4, 'name', '任务名称', 120, 1, 10, 2),
  (200, 0, 5, 'startDate', '开始日期', 90, 1, 31, 2),
  (200, 0, 6, 'endDate', '结束日期', 90, 1, 31, 2),
  (200, 0, 7, 'memo', '说明', 200, 1, 10, 2),
  (201, 0, 1, 'keyID', '编号', 50, 0, 21, 4),
  (201, 0, 2, 'date', '日期', 90, 1, 31, 2),
  (201, 0, 3, 'context', '内容', 200, 1, 10, 2),
  (201, 0, 4, 'memo', '说明', 200, 1, 10, 2),
  (201, 0, 5, 'regionCode', '地区', 70, 1, 10, 2);
UPDATE ListField SET filterFieldName = 'typeCode' WHERE listID = 201 AND systemID = 0 AND name = 'regionCode';

INSERT INTO FormModel (keyID, systemID, title, tableName, keyField, formFile, typeEdit, layerTip) VALUES
  (200, 0, '项目任务', 'ProjectTask', 'keyID', 'form200.xml', 0, '2-2'),
  (201, 0, '日程', 'Schedule', 'keyID', NULL, 2, NULL);

INSERT INTO EditField (keyID, formID, systemID, orderNo, name, title, displayType, fieldLength, readOnly, forbid,
  visible, tabIndex, canSetDefault) VALUES
  (200, 200, 0, 1, 'keyID', '编号', 21, 10, 1, 0, 0, 0, 0),
  (201, 200, 0, 2, 'typeCode', '任务编码', 10, 20, 0, 1, 1, 1, 1),
  (202, 200, 0, 3, 'upperCode', '上级编码', 10, 20, 1, 0, 1, 2, 1),
  (203, 200, 0, 4, 'name', '任务名称', 10, 50, 0, 1, 1, 3, 1),
  (204, 200, 0, 5, 'startDate', '开始日期', 31, 0, 0, 1, 1, 4, 1),
  (205, 200, 0, 6, 'endDate', '结束日期', 31, 0, 0, 0, 1, 5, 1),
  (206, 200, 0, 7, 'memo', '说明', 13, 255, 0, 0, 1, 6, 1),
  (207, 201, 0, 1, 'keyID', '编号', 21, 10, 1, 0, 0, 0, 0),
  (208, 201, 0, 2, 'date', '日期', 31, 0, 0, 1, 1, 1, 1),
  (209, 201, 0, 3, 'context', '内容', 10, 100, 0, 1, 1, 2, 1),
  (210, 201, 0, 4, 'memo', '说明', 10, 255, 0, 0, 1, 3, 1);
INSERT INTO EditField (formID, systemID, orderNo, name, title, displayType, fieldLength, readOnly, forbid, visible,
  tabIndex, canSetDefault) VALUES
  (201, 0, 5, 'regionCode', '地区', 10, 20, 0, 0, 1, 4, 1);

-- 菜单: 业务示例 → 项目任务, 日程
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID) VALUES
  (200, 0, '项目任务', 2, 200), (201, 0, '日程', 2, 201);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (200, '04200', '04', 12, '项目任务', 'ProjectGantt', '甘特图列表 (listType 5)', 200),
  (201, '04201', '04', 13, '日程', 'ScheduleCalendar', '日历列表 (listType 6)', 201);

-- 工具条: 甘特图列表 (-2500) 加 "修改" (在 FormEditDialog 中修改选中的任务); 编辑表单 (列表) (-315) 加 "新增"
-- (日历中选中的那天加一项安排). 按钮编号 200-249 已是 00-base 的按钮, 用 5200 起
INSERT INTO AButtonModel (keyID, typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu, initEnable,
  enableCondition) VALUES
  (5200, -2500, 2, 'UPDATEEDITACTION', 'UPDATEEDITACTION', '修改', 'U', 'Update', 2, 1, '#CURROW#>=0'),
  (5201, -315, 0, 'NEWADDEDIT', 'NEWADDEDIT', '新增', 'N', 'New', 2, 1, NULL);
-- ---------------------------------------------------------------------------------------------
-- 90-bill: 单据 (列表类型 3): 单据定义, 示例的销售订单和销售出库单 (表头 + 明细行), 产品和产品参照
-- ---------------------------------------------------------------------------------------------

-- 单据定义 (billModel.BillModel). headID / bodyID: 表头和表体的编辑表单 (FormModel; 表体表单的 formFile 是行编辑
-- 窗口的表单 XML, refID/systemIDRef/refCondition 是批量增行 BATCHNEWITEM 选择的参照); billType: 0 只有表头,
-- 1 在表格中编辑表体, 2 在行编辑窗口中编辑表体; linkField: 表体中存放表头主键的栏目; formFiles / reportFiles:
-- 编辑样式 (表头表单 XML) 和打印样式 (JRXML), 几个时用 ; 分开; batchShow: 编辑窗口下面显示批量增加面板;
-- orderColName: 换打印样式时表体按它排序; propertyValueField: 表体中用属性窗口编辑的栏目; disposeCol: 作废时置为 1
-- 的表头栏目; formulas: 表体的计算, 栏目=表达式 (#栏目# 换成行中的值), 几个时用 ; 分开; excleFile: 导出的 Excel 模板.
CREATE TABLE BillModel (
  keyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  title VARCHAR(100) NOT NULL,
  billType INT NOT NULL DEFAULT 2,
  headID INT NOT NULL,
  bodyID INT NOT NULL DEFAULT 0,
  linkField VARCHAR(50) NULL,
  formFiles VARCHAR(200) NULL,
  reportFiles VARCHAR(200) NULL,
  batchShow TINYINT NOT NULL DEFAULT 0,
  saveLog TINYINT NOT NULL DEFAULT 0,
  orderColName VARCHAR(50) NULL,
  propertyValueField VARCHAR(50) NULL,
  disposeCol VARCHAR(50) NULL,
  formulas VARCHAR(500) NULL,
  excleFile VARCHAR(100) NULL,
  PRIMARY KEY (keyID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 示例业务表: 产品 (typeCode = 产品分类编码), 销售订单和明细, 销售出库单和明细 (orderID / orderItemID: 来源的订单和订单行).
-- 单据中存放客户和产品的名称 (开单时的名称); disposed = 1: 已作废
CREATE TABLE Product (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(20) NOT NULL,
  name VARCHAR(100) NOT NULL,
  typeCode VARCHAR(20) NULL,
  unit VARCHAR(10) NULL,
  price DECIMAL(12,2) NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

INSERT INTO Product (keyID, code, name, typeCode, unit, price) VALUES
  (1, 'P001', '32寸电视机', '0101', '台', 1999.00),
  (2, 'P002', '55寸电视机', '0101', '台', 3999.00),
  (3, 'P003', '双门冰箱', '0102', '台', 2599.00),
  (4, 'P004', '扳手', '0201', '把', 35.00),
  (5, 'P005', '螺钉 M6', '0202', '盒', 12.50),
  (6, 'P006', '龙井茶', '0301', '斤', 320.00);

CREATE TABLE SalesOrder (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  billNo VARCHAR(20) NOT NULL,
  billDate DATE NOT NULL,
  customerID INT NOT NULL,
  customerName VARCHAR(100) NULL,
  memo VARCHAR(200) NULL,
  disposed TINYINT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE SalesOrderItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  billID INT NOT NULL,
  productID INT NOT NULL,
  productName VARCHAR(100) NULL,
  unit VARCHAR(10) NULL,
  qty DECIMAL(12,2) NOT NULL DEFAULT 0,
  price DECIMAL(12,2) NOT NULL DEFAULT 0,
  amount DECIMAL(14,2) NOT NULL DEFAULT 0,
  barcode VARCHAR(30) NULL,
  INDEX (billID)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE SalesOut (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  billNo VARCHAR(20) NOT NULL,
  billDate DATE NOT NULL,
  customerID INT NOT NULL,
  customerName VARCHAR(100) NULL,
  orderID INT NULL,
  memo VARCHAR(200) NULL,
  disposed TINYINT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE SalesOutItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  billID INT NOT NULL,
  productID INT NOT NULL,
  productName VARCHAR(100) NULL,
  unit VARCHAR(10) NULL,
  qty DECIMAL(12,2) NOT NULL DEFAULT 0,
  price DECIMAL(12,2) NOT NULL DEFAULT 0,
  amount DECIMAL(14,2) NOT NULL DEFAULT 0,
  orderItemID INT NULL,
  INDEX (billID)
) DEFAULT CHARSET=utf8mb4;

-- 示例数据: 两张销售订单, 一张出库单 (出库订单 1 的第一行)
INSERT INTO SalesOrder (keyID, billNo, billDate, customerID, customerName, memo) VALUES
  (1, 'SO-0001', '2026-11-05', 1, '北京华远商贸', NULL),
  (2, 'SO-0002', '2026-11-18', 4, '上海浦江贸易', '月底前发货');
INSERT INTO SalesOrderItem (billID, productID, productName, unit, qty, price, amount) VALUES
  (1, 1, '32寸电视机', '台', 10, 1999.00, 19990.00),
  (1, 3, '双门冰箱', '台', 2, 2599.00, 5198.00),
  (2, 4, '扳手', '把', 40, 35.00, 1400.00);
INSERT INTO SalesOut (keyID, billNo, billDate, customerID, customerName, orderID) VALUES
  (1, 'SOUT-0001', '2026-11-08', 1, '北京华远商贸', 1);
INSERT INTO SalesOutItem (billID, productID, productName, unit, qty, price, amount, orderItemID) VALUES
  (1, 1, '32寸电视机', '台', 10, 1999.00, 19990.00, 1);

-- 参照 300 产品 (对话框, 左边产品分类树)
INSERT INTO ReferenceModel (keyID, name, title, refType, sqlText, keyField, codeField, upperField, nameField,
  listID, treeModelID) VALUES
  (300, 'Product', '产品', 3, 'SELECT keyID, code, name, typeCode, unit, price FROM Product', 'keyID', 'code', NULL, 'name', 0, 3);
INSERT INTO RefColumnModel (refID, orderNo, name, title, width, visible, displayType, lngOrder, filterLocal,
  filterField, filterFieldName) VALUES
  (300, 1, 'keyID', '编号', 50, 0, 1, 0, 0, 0, NULL),
  (300, 2, 'code', '产品编码', 80, 1, 0, 1, 1, 0, NULL),
  (300, 3, 'name', '产品名称', 140, 1, 0, 0, 1, 0, NULL),
  (300, 4, 'typeCode', '分类编码', 70, 1, 0, 0, 0, 1, 'typeCode'),
  (300, 5, 'unit', '单位', 50, 1, 0, 0, 0, 0, NULL),
  (300, 6, 'price', '单价', 80, 1, 23, 0, 0, 0, NULL);

-- 编辑表单: 300 销售订单表头, 301 销售订单明细 (批量增行选产品 300), 302 销售出库单表头, 303 销售出库单明细
INSERT INTO FormModel (keyID, systemID, title, tableName, keyField, formFile, refID, systemIDRef) VALUES
  (300, 0, '销售订单', 'SalesOrder', 'keyID', NULL, 0, 0),
  (301, 0, '销售订单明细', 'SalesOrderItem', 'keyID', 'bill300item.xml', 300, 0),
  (302, 0, '销售出库单', 'SalesOut', 'keyID', NULL, 0, 0),
  (303, 0, '销售出库单明细', 'SalesOutItem', 'keyID', 'bill301item.xml', 300, 0);

-- 表头: 客户参照 (lngRefGroup 1) 选中后客户名称取参照行的 name; 表体: 产品参照 (lngRefGroup 1) 选中后名称, 单位, 单价取参照行的 refFieldName 栏目
INSERT INTO EditField (keyID, formID, systemID, orderNo, name, title, displayType, fieldLength, defaultValue, refID,
  refType, refFieldName, lngRefGroup, readOnly, forbid, visible, edit, tabIndex, minValue, canSetDefault) VALUES
  (300, 300, 0, 1, 'keyID', '编号', 21, 10, NULL, 0, 0, NULL, 0, 1, 0, 0, 0, 0, NULL, 0),
  (301, 300, 0, 2, 'billNo', '单号', 10, 20, NULL, 0, 0, NULL, 0, 0, 1, 1, 1, 1, NULL, 0),
  (302, 300, 0, 3, 'billDate', '日期', 31, 0, '2026-12-01', 0, 0, NULL, 0, 0, 1, 1, 1, 2, NULL, 1),
  (303, 300, 0, 4, 'customerID', '客户', 80, 10, NULL, 2, 3, 'keyID', 1, 0, 1, 1, 1, 3, NULL, 1),
  (304, 300, 0, 5, 'customerName', '客户名称', 10, 100, NULL, 0, 0, 'name', 1, 1, 0, 1, 0, 4, NULL, 1),
  (305, 300, 0, 6, 'memo', '备注', 10, 200, NULL, 0, 0, NULL, 0, 0, 0, 1, 1, 5, NULL, 1),
  (306, 300, 0, 7, 'disposed', '作废', 40, 0, '0', 0, 0, NULL, 0, 1, 0, 1, 0, 6, NULL, 0),
  (307, 301, 0, 1, 'keyID', '编号', 21, 10, NULL, 0, 0, NULL, 0, 1, 0, 0, 0, 0, NULL, 0),
  (308, 301, 0, 2, 'billID', '订单', 21, 10, NULL, 0, 0, NULL, 0, 1, 0, 0, 0, 0, NULL, 0),
  (309, 301, 0, 3, 'productID', '产品', 80, 10, NULL, 300, 3, 'keyID', 1, 0, 1, 1, 1, 1, NULL, 0),
  (310, 301, 0, 4, 'productName', '产品名称', 10, 100, NULL, 0, 0, 'name', 1, 1, 0, 1, 0, 2, NULL, 0),
  (311, 301, 0, 5, 'unit', '单位', 10, 10, NULL, 0, 0, 'unit', 1, 1, 0, 1, 0, 3, NULL, 0),
  (312, 301, 0, 6, 'qty', '数量', 22, 12, '1', 0, 0, NULL, 0, 0, 1, 1, 1, 4, '1', 1),
  (313, 301, 0, 7, 'price', '单价', 23, 12, NULL, 0, 0, 'price', 1, 0, 1, 1, 1, 5, '0', 0),
  (314, 301, 0, 8, 'amount', '金额', 23, 14, NULL, 0, 0, NULL, 0, 1, 0, 1, 0, 6, NULL, 0);
INSERT INTO EditField (keyID, formID, systemID, orderNo, name, title, displayType, fieldLength, defaultValue, refID,
  refType, refFieldName, lngRefGroup, readOnly, forbid, visible, edit, tabIndex, minValue, canSetDefault)
  SELECT keyID + 20, formID + 2, systemID, orderNo, name, title, displayType, fieldLength, defaultValue, refID, refType,
  refFieldName, lngRefGroup, readOnly, forbid, visible, edit, tabIndex, minValue, canSetDefault
  FROM EditField WHERE formID IN (300, 301);
UPDATE EditField SET title = '出库单' WHERE keyID = 328;

-- 检查: 单号不能重复 (错误); 明细行数量超过 1000 时提示 (在N行...需要继续吗?); 作废的单据不能删除
INSERT INTO FormCheck (keyID, formID, systemID, checkNo, checkType, sqlText, isError, message) VALUES
  (300, 300, 0, 1, 0, 'SELECT 1 FROM SalesOrder WHERE billNo = #billNo# AND keyID <> IFNULL(#keyID#, 0)', 1, '单号已经存在!'),
  (301, 301, 0, 1, 0, 'SELECT 1 FROM DUAL WHERE #qty# > 1000', 0, '数量超过 1000,'),
  (302, 302, 0, 1, 0, 'SELECT 1 FROM SalesOut WHERE billNo = #billNo# AND keyID <> IFNULL(#keyID#, 0)', 1, '单号已经存在!'),
  (303, 303, 0, 1, 0, 'SELECT 1 FROM DUAL WHERE #qty# > 1000', 0, '数量超过 1000,');

-- 单据: 300 销售订单 (打印样式 bill300.jrxml), 301 销售出库单 (没有打印样式); 表体在行编辑窗口中编辑, 金额 = 数量 × 单价
INSERT INTO BillModel (keyID, systemID, title, billType, headID, bodyID, linkField, formFiles, reportFiles,
  orderColName, disposeCol, formulas) VALUES
  (300, 0, '销售订单', 2, 300, 301, 'billID', 'bill300.xml', 'bill300.jrxml', 'keyID', 'disposed', 'amount=#qty#*#price#'),
  (301, 0, '销售出库单', 2, 302, 303, 'billID', 'bill301.xml', NULL, 'keyID', 'disposed', 'amount=#qty#*#price#');

-- 单据列表 (listType 3): 300 销售订单, 301 销售出库单; editID = 表头表单, billID = 单据; 有选择列 (批量打印).
-- 销售订单: 左边地区树 (参考 1) 按客户的地区 regionCode 过滤, 查找 (查询 9400) 和高级查找在条件窗口中; 销售出库单没有查找
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID,
  billID, haveSelectCol, haveFind, canAdvFind, formFile, findID, filterTreeID, filterField) VALUES
  (300, 0, 'SalesOrderList', '销售订单', 3,
   'SELECT o.keyID, o.billNo, o.billDate, o.customerID, o.customerName, (SELECT SUM(i.amount) FROM SalesOrderItem i WHERE i.billID = o.keyID) AS amount, o.memo, o.disposed, c.regionCode FROM SalesOrder o LEFT JOIN Customer c ON c.keyID = o.customerID',
   'SalesOrder', 'keyID', 'billNo', 300, 300, 1, 0, 1, 'bill300list.xml', 9400, 1, 'regionCode'),
  (301, 0, 'SalesOutList', '销售出库单', 3,
   'SELECT o.keyID, o.billNo, o.billDate, o.customerID, o.customerName, (SELECT SUM(i.amount) FROM SalesOutItem i WHERE i.billID = o.keyID) AS amount, o.memo, o.disposed FROM SalesOut o',
   'SalesOut', 'keyID', 'billNo', 302, 301, 1, 0, 0, 'bill301list.xml', 0, 0, NULL);
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, format, align) VALUES
  (300, 0, 1, 'keyID', '编号', 50, 0, 21, NULL, 4),
  (300, 0, 2, 'billNo', '单号', 100, 1, 10, NULL, 2),
  (300, 0, 3, 'billDate', '日期', 90, 1, 31, NULL, 2),
  (300, 0, 4, 'customerID', '客户编号', 60, 0, 21, NULL, 4),
  (300, 0, 5, 'customerName', '客户', 160, 1, 10, NULL, 2),
  (300, 0, 6, 'amount', '金额', 100, 1, 23, '#,##0.00', 4),
  (300, 0, 7, 'memo', '备注', 160, 1, 10, NULL, 2),
  (300, 0, 8, 'disposed', '作废', 40, 1, 40, NULL, 0);
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, format, align)
  SELECT 301, systemID, orderNo, name, title, width, visible, displayType, format, align FROM ListField WHERE listID = 300;
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, align, filterFieldName) VALUES
  (300, 0, 9, 'regionCode', '地区编码', 70, 0, 10, 2, 'typeCode');

-- 查询 9400 销售订单: 单号, 客户名称 (包含); 单据编辑窗口中也按它查找单据, 高级查询按表体栏目
INSERT INTO FindFieldModel (findID, systemID, orderNo, name, fieldName, title, displayType, operation, lngRowNum) VALUES
  (9400, 0, 1, 'billNo', 'billNo', '单号', 10, 'LIKE', 1),
  (9400, 0, 2, 'customerName', 'customerName', '客户名称', 10, 'LIKE', 1);

-- 在列表中直接编辑的单据列表 (类型 3, haveEdit 1): 列表 9400 销售订单维护 = 列表 300 的数据, 表格旁边是单据的表头
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID, billID,
  haveEdit, haveFind, formFile)
  SELECT 9400, 0, 'SalesOrderEdit', '销售订单维护', 3, sqlText, tableName, keyField, orderBy, editID, billID, 1, 0, formFile
  FROM AListModel WHERE keyID = 300;
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, format, align)
  SELECT 9400, systemID, orderNo, name, title, width, visible, displayType, format, align FROM ListField WHERE listID = 300;

-- 菜单 (业务示例下)
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID) VALUES
  (300, 0, '销售订单', 3, 300),
  (301, 0, '销售出库单', 3, 301),
  (9400, 0, '销售订单维护', 3, 9400);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (300, '04300', '04', 30, '销售订单', 'SalesOrderList', '单据 (列表类型 3), 表头和明细行', 300),
  (301, '04301', '04', 31, '销售出库单', 'SalesOutList', '单据 (列表类型 3), 没有打印样式', 301),
  (9400, '049400', '04', 34, '销售订单维护', 'SalesOrderEdit', '单据列表中直接编辑表头 (haveEdit)', 9400);

-- 单据编辑窗口 (-3000) 中两张单据的批量增行: 从产品参照选择多个产品, 每个产品增加一行
INSERT INTO AButtonModel (typeToolbarID, menuID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu) VALUES
  (-3000, 300, 100, 'BATCHNEWITEM', 'BATCHNEWITEM', '批量增行', 'B', 'BatchNew', 2),
  (-3000, 301, 100, 'BATCHNEWITEM', 'BATCHNEWITEM', '批量增行', 'B', 'BatchNew', 2);

-- 单据的打印记录 (extModel.PrinterContrlModel.setBillPrinterLog): typeBill = BillModel.keyID, billID = 单据主键
CREATE TABLE BillPrintLog (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  typeBill INT NOT NULL,
  billID INT NOT NULL,
  printDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  INDEX (typeBill, billID)
) DEFAULT CHARSET=utf8mb4;

-- 销售订单 (菜单 300) 的单据编辑窗口 (-3000): 查找 / 高级查找单据, 刷新当前单据, 表体的栏目设置和保存栏宽, 导出和导出设置
INSERT INTO AButtonModel (keyID, typeToolbarID, menuID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  initEnable, enableCondition) VALUES
  (9500, -3000, 300, 120, 'FIND', 'FIND', '查找', 'F', 'Find', 3, 1, NULL),
  (9501, -3000, 300, 121, 'ADVFIND', 'ADVFIND', '高级查找', 'G', 'AdvFind', 3, 1, NULL),
  (9502, -3000, 300, 122, 'REFURBISHDATA', 'REFURBISHDATA', '刷新', 'R', 'Refurbish', 3, 1, NULL),
  (9503, -3000, 300, 123, 'COLACTION', 'COLACTION', '栏目设置', 'K', 'ColSet', 4, 1, NULL),
  (9504, -3000, 300, 124, 'SAVETABLE', 'SAVETABLE', '保存栏宽', 'W', 'SaveTable', 4, 0, '#TABLEWIDTHCHANGE#>0'),
  (9505, -3000, 300, 125, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, 1, NULL),
  (9506, -3000, 300, 126, 'EXPORTSET', 'EXPORTSET', '导出设置', 'S', 'ExportSet', 1, 1, NULL);

-- 单据编辑窗口 (-3000) 的保存和取消只在单据改变后可用 (同列表 -2000); 否则打开已保存的单据修改时就问"数据改变,是否需要保存?"
UPDATE AButtonModel SET initEnable = 0, enableCondition = '#DATACHANGED#>0'
  WHERE typeToolbarID = -3000 AND menuID = 0 AND name IN ('SAVEEDITACTION', 'CANCEL');

-- 单据 9300 销售订单(批量): 同销售订单 (表头 300, 明细 301), 有批量增加面板 (batchShow): 候选行是明细表单的参照 300 产品,
-- 打勾确定后每个产品增加一行; 列表 9300 (同列表 300), 菜单 9300
INSERT INTO BillModel (keyID, systemID, title, billType, headID, bodyID, linkField, formFiles, reportFiles, batchShow,
  orderColName, disposeCol, formulas)
  SELECT 9300, systemID, '销售订单(批量)', billType, headID, bodyID, linkField, formFiles, reportFiles, 1, orderColName,
  disposeCol, formulas FROM BillModel WHERE keyID = 300;
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID,
  billID, haveSelectCol, haveFind, canAdvFind, formFile)
  SELECT 9300, systemID, 'SalesOrderBatchList', '销售订单(批量)', listType, sqlText, tableName, keyField, orderBy, editID,
  9300, haveSelectCol, haveFind, canAdvFind, formFile FROM AListModel WHERE keyID = 300;
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, format, align)
  SELECT 9300, systemID, orderNo, name, title, width, visible, displayType, format, align FROM ListField WHERE listID = 300;

-- 单据 9301 产品属性 (表头 = 产品, 明细 = 产品的属性, 在表格中编辑): 属性值 (propertyValueField) 的编辑方式随行的属性
-- 而变, 由行中与 EditField 同名的栏目 displayType, lists, refID, refType, systemIDRef, refFieldName, wholeCondtion 给出;
-- 它们在批量增加面板确定时从属性定义 (参照 9301, 查询 9301 按属性名称) 取来
CREATE TABLE PropertyDef (
  keyID INT PRIMARY KEY,
  name VARCHAR(50) NOT NULL,
  displayType INT NOT NULL DEFAULT 10,
  lists VARCHAR(200) NULL,
  refID INT NOT NULL DEFAULT 0,
  refType INT NOT NULL DEFAULT 0,
  systemIDRef INT NOT NULL DEFAULT 0,
  refFieldName VARCHAR(50) NULL,
  wholeCondtion VARCHAR(200) NULL
) DEFAULT CHARSET=utf8mb4;
INSERT INTO PropertyDef (keyID, name, displayType, lists, refID, refType, refFieldName) VALUES
  (1, '颜色', 60, '黑色,白色,银色', 0, 0, NULL),
  (2, '保修年数', 21, NULL, 0, 0, NULL),
  (3, '产地', 80, NULL, 1, 1, 'name'),
  (4, '型号', 10, NULL, 0, 0, NULL);

CREATE TABLE ProductProperty (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  productID INT NOT NULL,
  propertyID INT NOT NULL,
  propertyName VARCHAR(50) NULL,
  displayType INT NULL,
  lists VARCHAR(200) NULL,
  refID INT NULL,
  refType INT NULL,
  systemIDRef INT NULL,
  refFieldName VARCHAR(50) NULL,
  wholeCondtion VARCHAR(200) NULL,
  propertyValue VARCHAR(100) NULL,
  INDEX (productID)
) DEFAULT CHARSET=utf8mb4;
INSERT INTO ProductProperty (productID, propertyID, propertyName, displayType, lists, refID, refType, systemIDRef,
  refFieldName, propertyValue)
  SELECT 2, keyID, name, displayType, lists, refID, refType, systemIDRef, refFieldName, ELT(keyID, '黑色', '3')
  FROM PropertyDef WHERE keyID IN (1, 2);

INSERT INTO ReferenceModel (keyID, name, title, refType, sqlText, keyField, nameField, findID) VALUES
  (9301, 'PropertyDef', '属性', 3, 'SELECT keyID, name, displayType, lists, refID, refType, systemIDRef, refFieldName, wholeCondtion FROM PropertyDef',
   'keyID', 'name', 9301);
INSERT INTO RefColumnModel (refID, orderNo, name, title, width, visible, displayType, lngOrder, filterLocal) VALUES
  (9301, 1, 'keyID', '编号', 50, 0, 1, 1, 0),
  (9301, 2, 'name', '属性', 100, 1, 0, 0, 1),
  (9301, 3, 'lists', '选择项', 160, 1, 0, 0, 0),
  (9301, 4, 'displayType', '显示类型', 60, 0, 1, 0, 0),
  (9301, 5, 'refID', '参照', 50, 0, 1, 0, 0),
  (9301, 6, 'refType', '参照方式', 50, 0, 1, 0, 0),
  (9301, 7, 'systemIDRef', '参照系统', 50, 0, 1, 0, 0),
  (9301, 8, 'refFieldName', '参照栏目', 80, 0, 0, 0, 0),
  (9301, 9, 'wholeCondtion', '参照条件', 80, 0, 0, 0, 0);
INSERT INTO FindFieldModel (findID, systemID, orderNo, name, fieldName, title, displayType, operation, lngRowNum) VALUES
  (9301, 0, 1, 'name', 'name', '属性', 10, 'LIKE', 1);

INSERT INTO FormModel (keyID, systemID, title, tableName, keyField, formFile, refID, systemIDRef) VALUES
  (9302, 0, '产品', 'Product', 'keyID', NULL, 0, 0),
  (9303, 0, '产品属性', 'ProductProperty', 'keyID', NULL, 9301, 0);
-- 明细: 属性 (参照 9301, lngRefGroup 1) 和同组的栏目取属性定义的值; 属性值的编辑方式由它们决定
INSERT INTO EditField (keyID, formID, systemID, orderNo, name, title, displayType, fieldLength, refID, refType,
  refFieldName, lngRefGroup, readOnly, forbid, visible, edit, tabIndex) VALUES
  (9320, 9302, 0, 1, 'keyID', '编号', 21, 10, 0, 0, NULL, 0, 1, 0, 0, 0, 0),
  (9321, 9302, 0, 2, 'code', '产品编码', 10, 20, 0, 0, NULL, 0, 0, 1, 1, 1, 1),
  (9322, 9302, 0, 3, 'name', '产品名称', 10, 100, 0, 0, NULL, 0, 0, 1, 1, 1, 2),
  (9323, 9302, 0, 4, 'unit', '单位', 10, 10, 0, 0, NULL, 0, 0, 0, 1, 1, 3),
  (9330, 9303, 0, 1, 'keyID', '编号', 21, 10, 0, 0, NULL, 0, 1, 0, 0, 0, 0),
  (9331, 9303, 0, 2, 'productID', '产品', 21, 10, 0, 0, NULL, 0, 1, 0, 0, 0, 0),
  (9332, 9303, 0, 3, 'propertyID', '属性编号', 80, 10, 9301, 1, 'keyID', 1, 1, 1, 0, 0, 1),
  (9333, 9303, 0, 4, 'propertyName', '属性', 10, 50, 0, 0, 'name', 1, 1, 0, 1, 0, 2),
  (9334, 9303, 0, 5, 'displayType', '显示类型', 21, 10, 0, 0, 'displayType', 1, 1, 0, 0, 0, 0),
  (9335, 9303, 0, 6, 'lists', '选择项', 10, 200, 0, 0, 'lists', 1, 1, 0, 0, 0, 0),
  (9336, 9303, 0, 7, 'refID', '参照', 21, 10, 0, 0, 'refID', 1, 1, 0, 0, 0, 0),
  (9337, 9303, 0, 8, 'refType', '参照方式', 21, 10, 0, 0, 'refType', 1, 1, 0, 0, 0, 0),
  (9338, 9303, 0, 9, 'systemIDRef', '参照系统', 21, 10, 0, 0, 'systemIDRef', 1, 1, 0, 0, 0, 0),
  (9339, 9303, 0, 10, 'refFieldName', '参照栏目', 10, 50, 0, 0, 'refFieldName', 1, 1, 0, 0, 0, 0),
  (9340, 9303, 0, 11, 'wholeCondtion', '参照条件', 10, 200, 0, 0, 'wholeCondtion', 1, 1, 0, 0, 0, 0),
  (9341, 9303, 0, 12, 'propertyValue', '属性值', 10, 100, 0, 0, NULL, 0, 0, 0, 1, 1, 3);

INSERT INTO BillModel (keyID, systemID, title, billType, headID, bodyID, linkField, formFiles, batchShow, orderColName,
  propertyValueField) VALUES
  (9301, 0, '产品属性', 1, 9302, 9303, 'productID', 'bill9301.xml', 1, 'keyID', 'propertyValue');
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID, billID,
  haveFind, canAdvFind, formFile) VALUES
  (9301, 0, 'ProductPropertyList', '产品属性', 3, 'SELECT keyID, code, name, unit FROM Product', 'Product', 'keyID', 'code',
   9302, 9301, 0, 0, 'bill9301list.xml');
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, align) VALUES
  (9301, 0, 1, 'keyID', '编号', 50, 0, 21, 4),
  (9301, 0, 2, 'code', '产品编码', 100, 1, 10, 2),
  (9301, 0, 3, 'name', '产品名称', 160, 1, 10, 2),
  (9301, 0, 4, 'unit', '单位', 60, 1, 10, 2);

INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID) VALUES
  (9300, 0, '销售订单(批量)', 3, 9300),
  (9301, 0, '产品属性', 3, 9301);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (9300, '049300', '04', 32, '销售订单(批量)', 'SalesOrderBatchList', '单据的批量增加面板 (batchShow)', 9300),
  (9301, '049301', '04', 33, '产品属性', 'ProductPropertyList', '属性值字段 (propertyValueField), 表格中编辑明细', 9301);
-- ---------------------------------------------------------------------------------------------
-- 92-business: 单据的业务流程: 销售订单 -> 销售出库单 (生成出库单, 出库单选单, 上查订单 / 下查出库单)
-- ---------------------------------------------------------------------------------------------

-- 业务流程 (businessCtl.BusinessItem), 由单据工具条上带 businessID 的按钮执行. typeBusiness: -8 业务关联
-- (上查打开 typeBillIDTo 的单据, 下查打开 typeBillIDForm 的单据), -7 以单据主键关联; systemID / systemIDTo: 两种单据的系统.
-- billFieldFrom 为空时按明细行关联: 下查用当前明细行的主键找对方明细中的 editFieldLnk 栏目, 上查取当前明细行的
-- editFieldLnk, 用 valueExpress 换算成对方单据的主键 (@VALUE@ 换成值, #...# 包围的作为 SQL 执行).
-- 选单 (BUSINESSSELECT): refID / refItemID 单据和明细的参照, refCondition / refItemCondtion 它们的条件 (#字段名# 换成
-- 本单字段的值), lnkBodyFieldName 明细参照中存放单据主键的栏目, singleBill 只选一张单据.
-- 生成单据 (BUSINESSCREATE): processID 执行的处理过程, showTargetBill 处理后打开输出字段指向的单据.
CREATE TABLE BusinessItem (
  keyID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  typeBusiness INT NOT NULL DEFAULT -8,
  typeBillIDForm INT NOT NULL DEFAULT 0,
  typeBillIDTo INT NOT NULL DEFAULT 0,
  systemIDTo INT NOT NULL DEFAULT 0,
  billFieldFrom VARCHAR(50) NULL,
  editFieldLnk VARCHAR(50) NULL,
  lnkBodyFieldName VARCHAR(50) NULL,
  valueExpress VARCHAR(500) NOT NULL DEFAULT '@VALUE@',
  refID INT NOT NULL DEFAULT 0,
  systemIDRef INT NOT NULL DEFAULT 0,
  refCondition VARCHAR(500) NULL,
  refItemID INT NOT NULL DEFAULT 0,
  systemIDRefItem INT NOT NULL DEFAULT 0,
  refItemCondtion VARCHAR(500) NULL,
  processID INT NOT NULL DEFAULT 0,
  showTargetBill TINYINT NOT NULL DEFAULT 0,
  singleBill TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (keyID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 业务流程的栏目对应 (businessCtl.BusinessField), 按 orderNo. 生成单据: 本单字段 editFieldID (EditField.keyID) /
-- editFieldName 的值作为处理过程参数 processFieldID (EditField.keyID) 的缺省值; 选单: 明细参照的栏目 refFieldName
-- 的值放进本单的明细栏目 toEditField.
CREATE TABLE BusinessField (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  businessID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  orderNo INT NOT NULL DEFAULT 0,
  editFieldID INT NOT NULL DEFAULT 0,
  editFieldName VARCHAR(50) NULL,
  processFieldID INT NOT NULL DEFAULT 0,
  refFieldName VARCHAR(50) NULL,
  toEditField VARCHAR(50) NULL,
  INDEX (businessID, systemID)
) DEFAULT CHARSET=utf8mb4;

-- 出库单明细中来源的订单行 (SalesOutItem.orderItemID, 不显示)
INSERT INTO EditField (keyID, formID, systemID, orderNo, name, title, displayType, fieldLength, readOnly, visible, edit,
  canSetDefault) VALUES (350, 303, 0, 9, 'orderItemID', '订单行', 21, 10, 1, 0, 0, 0);

-- 350 销售出库 (-8): 出库单 (301) 从订单 (300) 选单, 出库单明细 orderItemID = 订单明细 keyID; 选单列出本单客户
-- (没有选客户时全部) 未出库完的订单
-- 351 生成出库单: 在订单 (300) 中执行处理过程 350, 订单的主键和单号作为参数, 然后打开生成的出库单
INSERT INTO BusinessItem (keyID, systemID, typeBusiness, typeBillIDForm, typeBillIDTo, editFieldLnk,
  lnkBodyFieldName, valueExpress, refID, refCondition, refItemID, processID, showTargetBill) VALUES
  (350, 0, -8, 301, 300, 'orderItemID', 'billID',
   '#SELECT IFNULL((SELECT billID FROM SalesOrderItem WHERE keyID = @VALUE@), 0)#', 350,
   '(''#customerID#'' = '''' OR customerID = ''#customerID#'')', 351, 0, 0),
  (351, 0, -7, 300, 301, NULL, NULL, '@VALUE@', 0, NULL, 0, 350, 1);
INSERT INTO BusinessField (keyID, businessID, orderNo, editFieldID, editFieldName, processFieldID, refFieldName,
  toEditField) VALUES
  (350, 350, 1, 0, NULL, 0, 'keyID', 'orderItemID'),
  (351, 350, 2, 0, NULL, 0, 'productID', 'productID'),
  (352, 350, 3, 0, NULL, 0, 'productName', 'productName'),
  (353, 350, 4, 0, NULL, 0, 'unit', 'unit'),
  (354, 350, 5, 0, NULL, 0, 'qty', 'qty'),
  (355, 350, 6, 0, NULL, 0, 'price', 'price'),
  (356, 351, 1, 300, 'keyID', 351, NULL, NULL),
  (357, 351, 2, 301, 'billNo', 352, NULL, NULL);

-- 选单的参照: 350 未出库完的销售订单 (未作废), 351 订单明细的未出库数量 (数量 - 已出库)
INSERT INTO ReferenceModel (keyID, name, title, refType, sqlText, keyField, codeField, nameField) VALUES
  (350, 'SalesOrderOpen', '选择销售订单', 3,
   'SELECT o.keyID, o.billNo, o.billDate, o.customerID, o.customerName, o.memo FROM SalesOrder o WHERE o.disposed = 0 AND EXISTS (SELECT 1 FROM SalesOrderItem i WHERE i.billID = o.keyID AND i.qty > IFNULL((SELECT SUM(s.qty) FROM SalesOutItem s WHERE s.orderItemID = i.keyID), 0))',
   'keyID', 'billNo', 'customerName'),
  (351, 'SalesOrderItemOpen', '订单明细', 3,
   'SELECT keyID, billID, productID, productName, unit, qty, price, qty * price AS amount FROM (SELECT i.keyID, i.billID, i.productID, i.productName, i.unit, i.qty - IFNULL((SELECT SUM(s.qty) FROM SalesOutItem s WHERE s.orderItemID = i.keyID), 0) AS qty, i.price FROM SalesOrderItem i) t WHERE qty > 0',
   'keyID', NULL, 'productName');
INSERT INTO RefColumnModel (refID, orderNo, name, title, width, visible, displayType, lngOrder) VALUES
  (350, 1, 'keyID', '编号', 50, 0, 21, 0),
  (350, 2, 'billNo', '单号', 100, 1, 10, 1),
  (350, 3, 'billDate', '日期', 90, 1, 31, 0),
  (350, 4, 'customerID', '客户编号', 60, 0, 21, 0),
  (350, 5, 'customerName', '客户', 160, 1, 10, 0),
  (350, 6, 'memo', '备注', 160, 1, 10, 0),
  (351, 1, 'keyID', '编号', 50, 0, 21, 1),
  (351, 2, 'billID', '订单', 50, 0, 21, 0),
  (351, 3, 'productID', '产品编号', 60, 0, 21, 0),
  (351, 4, 'productName', '产品', 140, 1, 10, 0),
  (351, 5, 'unit', '单位', 50, 1, 10, 0),
  (351, 6, 'qty', '未出库数量', 80, 1, 22, 0),
  (351, 7, 'price', '单价', 80, 1, 23, 0),
  (351, 8, 'amount', '金额', 100, 1, 23, 0);

-- 参考对话框和选单的查找 (L20, B4): 工具条 -22 的 "查找" 在参考有查找 (#ISHAVEFIND#) 时可用, 例如客户参考 2 的查找 1.
-- 选单的订单参考 350 有自己的工具条 9600 (-22 的按钮加上 查找, 高级查找 (显示的栏目), 排序, 导出, 导出设置) 和
-- 查找 9600 (单号, 客户)
INSERT INTO AButtonModel (keyID, typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  enableCondition) VALUES (9600, -22, 0, 'FIND', 'FIND', '查找', 'F', 'Find', 3, '#ISHAVEFIND#>0');
UPDATE ReferenceModel SET findID = 9600, toolbarID = 9600 WHERE keyID = 350 AND systemID = 0;
INSERT INTO FindFieldModel (findID, systemID, orderNo, name, fieldName, title, displayType, operation, lngRowNum) VALUES
  (9600, 0, 1, 'billNo', 'billNo', '单号', 10, 'LIKE', 1),
  (9600, 0, 2, 'customerName', 'customerName', '客户', 10, 'LIKE', 1);
INSERT INTO ToolBarModel (typeToolbarID, title) VALUES (9600, '选择销售订单');
INSERT INTO AButtonModel (keyID, typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  enableCondition) VALUES
  (9601, 9600, 1, 'CONFIRM', 'CONFIRMACTIONCOMM', '确定', 'K', 'Ok', 2, NULL),
  (9602, 9600, 2, 'SELECTALL', 'SELECTALLACTIONCOMM', '全选', 'A', 'SelectAll', 2, NULL),
  (9603, 9600, 3, 'CLEARALL', 'CLEARALLACTIONCOMM', '全清', 'C', 'ClearAll', 2, NULL),
  (9604, 9600, 4, 'FIND', 'FIND', '查找', 'F', 'Find', 3, '#ISHAVEFIND#>0'),
  (9605, 9600, 5, 'ADVFIND', 'ADVFIND', '高级查找', 'V', 'AdvFind', 3, '#ISHAVEFIND#>0'),
  (9606, 9600, 6, 'SORT', 'SORT', '排序', 'O', 'Sort', 3, NULL),
  (9607, 9600, 7, 'REFEDIT', 'REFEDITACTIONCOMM', '栏目设置', 'R', 'RefEdit', 3, NULL),
  (9608, 9600, 8, 'SAVEACTION', 'SAVEACTION', '保存栏宽', 'S', 'Save', 2, '#TABLEWIDTHCHANGE#>0'),
  (9609, 9600, 9, 'EXPORT', 'EXPORT', '导出', 'E', 'Export', 1, NULL),
  (9610, 9600, 10, 'EXPORTSET', 'EXPORTSET', '导出设置', 'T', 'ExportSet', 1, NULL),
  (9611, 9600, 11, 'HELP', 'HELP', '帮助', 'H', 'Help', 5, NULL),
  (9612, 9600, 12, 'EXIT', 'EXIT', '退出', 'X', 'Exit', 1, NULL);

-- 处理过程 350 生成销售出库单: 出库单的表头取自订单, 明细为订单各行未出库的数量 (记下来源的订单行); 新出库单的主键
-- 记入输出字段 outID, 业务流程 351 再打开它. 参数表单 350: 订单 (来自订单的主键和单号), 出库单号, 日期 (空为今天), 备注
INSERT INTO ProcessMode (keyID, systemID, formID, sqlText, lnkType, nextRefID, nextRefTitle, outFieldID) VALUES
  (350, 0, 350,
   'INSERT INTO SalesOut (billNo, billDate, customerID, customerName, orderID, memo) SELECT #outNo#, IFNULL(#outDate#, CURDATE()), customerID, customerName, keyID, #memo# FROM SalesOrder WHERE keyID = #orderID#; SET @salesOutID = LAST_INSERT_ID(); INSERT INTO SalesOutItem (billID, productID, productName, unit, qty, price, amount, orderItemID) SELECT @salesOutID, productID, productName, unit, qty, price, qty * price, keyID FROM (SELECT i.keyID, i.productID, i.productName, i.unit, i.qty - IFNULL((SELECT SUM(s.qty) FROM SalesOutItem s WHERE s.orderItemID = i.keyID), 0) AS qty, i.price FROM SalesOrderItem i WHERE i.billID = #orderID#) t WHERE qty > 0 ORDER BY keyID; SELECT @salesOutID',
   0, 0, '生成', 356);
INSERT INTO FormModel (keyID, systemID, title, tableName, keyField, formFile) VALUES
  (350, 0, '生成销售出库单', '', '', 'business350.xml');
INSERT INTO EditField (keyID, formID, systemID, orderNo, name, title, displayType, fieldLength, readOnly, forbid,
  visible, edit, tabIndex) VALUES
  (351, 350, 0, 1, 'orderID', '订单编号', 21, 10, 1, 0, 0, 0, 0),
  (352, 350, 0, 2, 'orderNo', '订单号', 10, 20, 1, 0, 1, 0, 0),
  (353, 350, 0, 3, 'outNo', '出库单号', 10, 20, 0, 1, 1, 1, 1),
  (354, 350, 0, 4, 'outDate', '出库日期', 31, 0, 0, 0, 1, 1, 2),
  (355, 350, 0, 5, 'memo', '备注', 10, 200, 0, 0, 1, 1, 3),
  (356, 350, 0, 6, 'outID', '出库单', 21, 10, 1, 0, 0, 0, 0);
INSERT INTO DataFile (fileName, content) VALUES ('business350.xml', '<?xml version="1.0" encoding="UTF-8"?>
<form>
  <panel no="0" title="生成销售出库单" width="360" height="150">
    <text name="lab_orderNo" title="订单号" x="10" y="15" width="80" height="22" align="4"/>
    <field name="orderNo" x="95" y="15" width="150" height="22"/>
    <text name="lab_outNo" title="出库单号" x="10" y="45" width="80" height="22" align="4"/>
    <field name="outNo" x="95" y="45" width="150" height="22" tabIndex="1"/>
    <text name="lab_outDate" title="出库日期" x="10" y="75" width="80" height="22" align="4"/>
    <field name="outDate" x="95" y="75" width="150" height="22" tabIndex="2"/>
    <text name="lab_memo" title="备注" x="10" y="105" width="80" height="22" align="4"/>
    <field name="memo" x="95" y="105" width="240" height="22" tabIndex="3"/>
  </panel>
</form>');

-- 生成出库单的检查: 作废的订单, 已全部出库的订单, 出库单号重复
INSERT INTO FormCheck (keyID, formID, systemID, checkNo, checkType, sqlText, isError, message) VALUES
  (350, 350, 0, 1, 0, 'SELECT 1 FROM SalesOrder WHERE keyID = #orderID# AND disposed = 1', 1, '订单已作废, 不能出库!'),
  (351, 350, 0, 2, 0, 'SELECT 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM SalesOrderItem i WHERE i.billID = #orderID# AND i.qty > IFNULL((SELECT SUM(s.qty) FROM SalesOutItem s WHERE s.orderItemID = i.keyID), 0))', 1, '订单已全部出库!'),
  (352, 350, 0, 3, 0, 'SELECT 1 FROM SalesOut WHERE billNo = #outNo#', 1, '出库单号已经存在!');

-- 单据编辑窗口 (-3000) 的业务按钮 (菜单 "业务"): 订单 (菜单 300) 生成出库单, 下查当前明细行的出库单;
-- 出库单 (菜单 301) 选单, 上查当前明细行的订单
INSERT INTO AButtonModel (keyID, typeToolbarID, menuID, orderNo, name, actionName, title, tip, mnemonic, iconName, lngMenu,
  businessID, enableCondition) VALUES
  (350, -3000, 300, 110, 'BUSINESSCREATE', 'BUSINESSCREATE', '生成出库单', '由本订单未出库的数量生成销售出库单', 'O',
   'BusinessCreate', 7, 351, NULL),
  (351, -3000, 300, 111, 'BUSINESSDOWNFIND', 'BUSINESSDOWNFIND', '下查出库单', '当前明细行的出库单', 'D',
   'BusinessDown', 7, 350, '#BODYCURROW#>=0'),
  (352, -3000, 301, 110, 'BUSINESSSELECT', 'BUSINESSSELECT', '选单', '从销售订单选取明细行', 'S', 'BusinessSelect', 7,
   350, NULL),
  (353, -3000, 301, 111, 'BUSINESSUPPERFIND', 'BUSINESSUPPERFIND', '上查订单', '当前明细行的订单', 'U', 'BusinessUp', 7,
   350, '#BODYCURROW#>=0');

-- 关联动作到单据 (3) 和处理过程 (4) (L17): 9100 销售订单列表 (300) 的 "查看订单" 打开选中订单 (单据 300, 主键 =
-- 行的 keyID); 9101 客户列表 (列表 1) 的 "修改电话" 以选中客户的编号, 名称, 电话运行处理过程 9100, 执行后新电话
-- (输出字段) 写回客户列表的行
INSERT INTO RefActionModel (keyID, systemID, name, refTypeAction, listID, billTargetID, processTarget) VALUES
  (9100, 0, '查看订单', 3, 300, 300, 0),
  (9101, 0, '修改电话', 4, 1, 0, 9100);
INSERT INTO RefActionItem (refActionID, systemID, orderNo, listField, targetFindField) VALUES
  (9100, 0, 1, 'keyID', 'keyID'),
  (9101, 0, 1, 'keyID', 'custID'),
  (9101, 0, 2, 'name', 'custName'),
  (9101, 0, 3, 'phone', 'phone');
INSERT INTO AButtonModel (keyID, typeToolbarID, menuID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  refActionID, enableCondition) VALUES
  (9100, -2300, 300, 100, 'REFBILL', 'REFACTION', '查看订单', 'K', 'RefAction', 6, 9100, '#CURROW#>=0'),
  (9101, -2000, 1, 102, 'REFPHONE', 'REFACTION', '修改电话', 'P', 'RefAction', 6, 9101, '#CURROW#>=0');
INSERT INTO ProcessMode (keyID, systemID, formID, sqlText, outFieldID) VALUES
  (9100, 0, 9100, 'UPDATE Customer SET phone = #phone# WHERE keyID = #custID#; SELECT phone FROM Customer WHERE keyID = #custID#',
   9103);
INSERT INTO FormModel (keyID, systemID, title, tableName, keyField, formFile) VALUES
  (9100, 0, '修改电话', '', '', 'process9100.xml');
INSERT INTO EditField (keyID, formID, systemID, orderNo, name, title, displayType, fieldLength, readOnly, forbid,
  visible, edit, tabIndex) VALUES
  (9101, 9100, 0, 1, 'custID', '客户编号', 21, 10, 1, 0, 0, 0, 0),
  (9102, 9100, 0, 2, 'custName', '客户', 10, 100, 1, 0, 1, 0, 0),
  (9103, 9100, 0, 3, 'phone', '电话', 10, 30, 0, 1, 1, 1, 1);
INSERT INTO DataFile (fileName, content) VALUES ('process9100.xml', '<?xml version="1.0" encoding="UTF-8"?>
<form>
  <panel no="0" title="修改电话" width="360" height="90">
    <text name="lab_custName" title="客户" x="10" y="15" width="80" height="22" align="4"/>
    <field name="custName" x="95" y="15" width="200" height="22"/>
    <text name="lab_phone" title="电话" x="10" y="45" width="80" height="22" align="4"/>
    <field name="phone" x="95" y="45" width="200" height="22" tabIndex="1"/>
  </panel>
</form>');

-- 数据导入: 导入规则和条形码规则, Excel 纵向导入规则, 示例数据表和规则, 系统维护下的菜单

-- 导入规则 / 条形码规则 (inputData.BarCodeModel): isBarcode 1 为条形码规则. 导入规则把数据文件 fileUrl 的每行
-- 按固定长度 (isFixLen, 行长 barcodeLen) 或分割符 delim 切成各列写入表 tableName; isDelFile 无错误时装入后删除文件;
-- nextBarcodeID 下个导入; processID/systemIDPro/processName 导入前的处理过程; actionLineBefore/actionLineAfter
-- 每行写入前后执行的语句 (? 为该行的值), actionAfter 导入后执行的语句. 条形码规则: code 规则编码, pre 特征前缀,
-- barcodeLen 条码长度, billID 单据 (BillModel), editField 输入点, isRepeat/isNewRowStart/isNeedExplain 开关
CREATE TABLE BarCodeModel (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  systemID INT NULL,
  isBarcode TINYINT NULL,
  name VARCHAR(100) NULL,
  code VARCHAR(30) NULL,
  memo VARCHAR(200) NULL,
  tableName VARCHAR(64) NULL,
  connID INT NULL,
  typeName VARCHAR(100) NULL,
  fileUrl VARCHAR(300) NULL,
  delim VARCHAR(5) NULL,
  isFixLen TINYINT NULL,
  barcodeLen INT NULL,
  isDelFile TINYINT NULL,
  nextBarcodeID INT NULL,
  processID INT NULL,
  processName VARCHAR(100) NULL,
  systemIDPro INT NULL,
  actionLineBefore VARCHAR(500) NULL,
  actionLineAfter VARCHAR(500) NULL,
  actionAfter VARCHAR(500) NULL,
  pre VARCHAR(30) NULL,
  isRepeat TINYINT NULL,
  isNewRowStart TINYINT NULL,
  isNeedExplain TINYINT NULL,
  billID INT NULL,
  editField VARCHAR(100) NULL
) DEFAULT CHARSET=utf8mb4;

-- 规则的各列 (inputData.BarcodeItem), ruleID = BarCodeModel.keyID: startPlace-endPlace 固定长度时的位置 (从 1 算起),
-- lngCol 分割后的第几列, dataType 0 文字 1 整数 2 日期 3 数字, format 日期格式或数字格式 (0.00: 无小数点时两位小数),
-- zeroModel 零长度 0 空值 1 错误, columnName 写入的栏目, isFix/fixValue 固定值, editField 条形码规则的单据栏目
CREATE TABLE BarcodeItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  ruleID INT NOT NULL,
  orderNo INT NOT NULL DEFAULT 0,
  startPlace INT NULL,
  endPlace INT NULL,
  editField VARCHAR(100) NULL,
  dataType INT NULL,
  format VARCHAR(30) NULL,
  logicPlace INT NULL,
  zeroModel INT NULL,
  columnName VARCHAR(64) NULL,
  lngCol INT NULL,
  endChar VARCHAR(10) NULL,
  dataMap VARCHAR(200) NULL,
  isFix TINYINT NULL,
  fixValue VARCHAR(100) NULL,
  actionBefore VARCHAR(500) NULL,
  actionAfter VARCHAR(500) NULL,
  memo VARCHAR(200) NULL,
  INDEX (ruleID)
) DEFAULT CHARSET=utf8mb4;

-- Excel 纵向导入规则 (inputData.Excle2Model): 工作表每列一条记录, 从第 barcodeLen 列开始; fileUrl 文件或目录,
-- backUpFileUrl 无错误装入的文件移到的目录
CREATE TABLE Excle2Model (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  systemID INT NULL,
  name VARCHAR(100) NULL,
  memo VARCHAR(200) NULL,
  tableName VARCHAR(64) NULL,
  typeName VARCHAR(100) NULL,
  fileUrl VARCHAR(300) NULL,
  backUpFileUrl VARCHAR(300) NULL,
  barcodeLen INT NULL
) DEFAULT CHARSET=utf8mb4;

-- Excel 规则的各行 (Excle2Model 的表格): 工作表第 rowNo 行写入栏目 columnName
CREATE TABLE Excle2Item (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  ruleID INT NOT NULL,
  orderNo INT NOT NULL DEFAULT 0,
  rowNo INT NULL,
  columnName VARCHAR(64) NULL,
  memo VARCHAR(200) NULL,
  INDEX (ruleID)
) DEFAULT CHARSET=utf8mb4;

-- 示例: 条码扫描记录, 导入的目标表
CREATE TABLE ScanRecord (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  productCode VARCHAR(20) NOT NULL,
  qty INT NOT NULL,
  scanDate DATE NOT NULL,
  price DECIMAL(12,2) NULL
) DEFAULT CHARSET=utf8mb4;

-- 规则 1 (菜单 "条码导入"): 固定长度 23 位, 下个导入为规则 800 (逗号分割, 导入前运行处理过程 1 月末结转)
INSERT INTO BarCodeModel (keyID, systemID, isBarcode, name, memo, tableName, connID, typeName, fileUrl, delim, isFixLen,
  barcodeLen, isDelFile, nextBarcodeID, processID, processName, systemIDPro) VALUES
  (1, 0, 0, '条码导入', '产品(1-4位) 数量(5-8) 日期(9-16) 单价(17-23, 两位小数)', 'ScanRecord', 0, '业务示例',
   'src/main/resources/inputData/scan.txt', ',', 1, 23, 0, 800, 0, NULL, 0),
  (800, 0, 0, '条码导入(逗号分割)', '产品,数量,日期,单价', 'ScanRecord', 0, '业务示例',
   'src/main/resources/inputData/scan.csv', ',', 0, 0, 0, 0, 1, '月末结转', 0);
INSERT INTO BarcodeItem (keyID, ruleID, orderNo, startPlace, endPlace, dataType, format, zeroModel, columnName, lngCol, isFix, memo) VALUES
  (800, 1, 0, 1, 4, 0, '', 1, 'productCode', 1, 0, '产品'),
  (801, 1, 1, 5, 8, 1, '', 1, 'qty', 2, 0, '数量'),
  (802, 1, 2, 9, 16, 2, 'yyyyMMdd', 1, 'scanDate', 3, 0, '日期'),
  (803, 1, 3, 17, 23, 3, '0.00', 0, 'price', 4, 0, '单价'),
  (804, 800, 0, 0, 0, 0, '', 1, 'productCode', 1, 0, '产品'),
  (805, 800, 1, 0, 0, 1, '', 1, 'qty', 2, 0, '数量'),
  (806, 800, 2, 0, 0, 2, 'yyyy-MM-dd', 1, 'scanDate', 3, 0, '日期'),
  (807, 800, 3, 0, 0, 3, '0.00', 0, 'price', 4, 0, '单价');

-- 单据 9800 扫码销售订单: 同销售订单 (表头 300), 明细表单 9801 = 销售订单明细加条码字段 (barCode 1), 明细在表格下的
-- 条码面板中扫描输入 (面板把表单上移 30, bill9800item.xml 从 y=40 起); 条形码规则 2: 69 + 产品编号 (3-6 位) + 数量
-- (7-10 位), 每个条码一行; 列表 9800 (同列表 300), 菜单 9800
INSERT INTO FormModel (keyID, systemID, title, tableName, keyField, formFile, refID, systemIDRef) VALUES
  (9801, 0, '扫码销售订单明细', 'SalesOrderItem', 'keyID', 'bill9800item.xml', 300, 0);
INSERT INTO EditField (keyID, formID, systemID, orderNo, name, title, displayType, fieldLength, defaultValue, refID,
  refType, refFieldName, lngRefGroup, readOnly, forbid, visible, edit, tabIndex, minValue, canSetDefault, barCode)
  SELECT keyID + 9500, 9801, systemID, orderNo, name, title, displayType, fieldLength, defaultValue, refID, refType,
  refFieldName, lngRefGroup, readOnly, forbid, visible, edit, tabIndex, minValue, canSetDefault, 0
  FROM EditField WHERE formID = 301
  UNION ALL SELECT 9815, 9801, 0, 9, 'barcode', '条码', 10, 30, NULL, 0, 0, NULL, 0, 0, 0, 1, 1, 7, NULL, 0, 1;
INSERT INTO BillModel (keyID, systemID, title, billType, headID, bodyID, linkField, formFiles, reportFiles,
  orderColName, disposeCol, formulas)
  SELECT 9800, systemID, '扫码销售订单', billType, headID, 9801, linkField, formFiles, reportFiles, orderColName,
  disposeCol, formulas FROM BillModel WHERE keyID = 300;
INSERT INTO AListModel (keyID, systemID, name, title, listType, sqlText, tableName, keyField, orderBy, editID,
  billID, haveSelectCol, haveFind, canAdvFind, formFile)
  SELECT 9800, systemID, 'SalesOrderScanList', '扫码销售订单', listType, sqlText, tableName, keyField, orderBy, editID,
  9800, haveSelectCol, haveFind, canAdvFind, formFile FROM AListModel WHERE keyID = 300;
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, format, align)
  SELECT 9800, systemID, orderNo, name, title, width, visible, displayType, format, align FROM ListField WHERE listID = 300;
INSERT INTO AhMenu (keyID, systemID, title, typeOperation, listID) VALUES (9800, 0, '扫码销售订单', 3, 9800);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (9800, '049800', '04', 35, '扫码销售订单', 'SalesOrderScanList', '条码面板中扫描输入明细 (条形码规则)', 9800);
INSERT INTO BarCodeModel (keyID, systemID, isBarcode, name, code, memo, pre, barcodeLen, isRepeat, isNewRowStart,
  isNeedExplain, billID, editField) VALUES
  (2, 0, 1, '产品数量码', 'S01', '69 + 产品编号(3-6位) + 数量(7-10位)', '69', 10, 0, 1, 1, 9800, '条码');
INSERT INTO BarcodeItem (keyID, ruleID, orderNo, startPlace, endPlace, editField, dataType, format, zeroModel, isFix, memo) VALUES
  (810, 2, 0, 3, 6, '产品', 1, '', 1, 0, '产品'),
  (811, 2, 1, 7, 10, '数量', 3, '', 1, 0, '数量');

-- Excel 规则 800: 第 1-4 行为产品, 数量, 日期, 单价, 从 B 列起每列一条
INSERT INTO Excle2Model (keyID, systemID, name, memo, tableName, typeName, fileUrl, barcodeLen) VALUES
  (800, 0, 'Excel扫描记录', '第1-4行: 产品, 数量, 日期, 单价; 从第2列起每列一条', 'ScanRecord', '业务示例',
   'src/main/resources/inputData/scan.xlsx', 2);
INSERT INTO Excle2Item (keyID, ruleID, orderNo, rowNo, columnName, memo) VALUES
  (800, 800, 0, 1, 'productCode', '产品'), (801, 800, 1, 2, 'qty', '数量'), (802, 800, 2, 3, 'scanDate', '日期'),
  (803, 800, 3, 4, 'price', '单价');

-- 系统维护下的导入菜单 (RunFunction.runMenu(idkey, frame) 的 -15 .. -18)
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (800, '0202801', '0202', 81, '数据导入设置', 'InputDataSDialog', '数据文件导入规则', -15),
  (801, '0202802', '0202', 82, '条形码规则定制', 'BarcodesDialog', NULL, -16),
  (802, '0202803', '0202', 83, 'Excel导入设置', 'Excle2Dialog', 'Excel 纵向导入规则', -17),
  (803, '0202804', '0202', 84, '目标数据连接设置', 'AInOutDailog', '复制数据到目标数据库', -18);

-- ---------------------------------------------------------------------------------------------
-- 94-user: 部门, 员工, 工作组/会员组和它们的成员, 会员 (用户管理 R1, 工作组/会员组管理 R2/R3, 会员管理 R4)
-- ---------------------------------------------------------------------------------------------

-- 部门/网点 (wfRole.DepartmentItem): 用户管理左边的树, typeCode 分级编码, upperCode 上级编码 (顶层 '').
-- 用户的 businessID = 部门的 keyID
CREATE TABLE DepartmentItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  typeCode VARCHAR(30) NOT NULL UNIQUE,
  upperCode VARCHAR(30) NOT NULL DEFAULT '',
  name VARCHAR(50) NOT NULL
) DEFAULT CHARSET=utf8mb4;

-- 员工 (用户编辑的员工参考, 按 departmentCODE 所属部门编码过滤). 用户的 employeeID = keyID
CREATE TABLE Employee (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(20) NOT NULL,
  name VARCHAR(50) NOT NULL,
  departmentCODE VARCHAR(30) NOT NULL DEFAULT ''
) DEFAULT CHARSET=utf8mb4;

-- 工作组和会员组 (organ.AGroupItem): isGroup 1 工作组 / 0 会员组; typeGroup 工作组类别
-- (AGroupModel.getTypeGroups 的序号, > 0 时 netIP 为固定的工作站); companyID 所属会员 (ClientItem.keyID)
CREATE TABLE AGroupItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  companyID INT NOT NULL DEFAULT 0,
  isGroup TINYINT NOT NULL DEFAULT 1,
  code VARCHAR(20) NULL,
  name VARCHAR(50) NOT NULL,
  memo VARCHAR(255) NULL,
  typeGroup INT NOT NULL DEFAULT 0,
  netIP VARCHAR(100) NULL
) DEFAULT CHARSET=utf8mb4;

-- 工作组的用户 (right.UserGroupPanel / GroupUserPanel)
CREATE TABLE AGroupUser (
  groupID INT NOT NULL,
  userID INT NOT NULL,
  PRIMARY KEY (groupID, userID),
  INDEX (userID)
) DEFAULT CHARSET=utf8mb4;

-- 会员 (organ.ClientItem): 使用系统的公司, 用户和工作组的 companyID
CREATE TABLE ClientItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100) NOT NULL,
  account VARCHAR(50) NULL
) DEFAULT CHARSET=utf8mb4;

-- 会员所在的会员组 (clientGui.ClientGroupPanel)
CREATE TABLE AGroupClient (
  groupID INT NOT NULL,
  clientID INT NOT NULL,
  PRIMARY KEY (groupID, clientID),
  INDEX (clientID)
) DEFAULT CHARSET=utf8mb4;

INSERT INTO DepartmentItem (keyID, typeCode, upperCode, name) VALUES
  (400, '01', '', '总经理室'), (401, '02', '', '销售部'), (402, '0201', '02', '销售一部'), (403, '03', '', '财务部');

INSERT INTO Employee (keyID, code, name, departmentCODE) VALUES
  (400, 'E01', '王经理', '01'), (401, 'E02', '李销售', '0201'), (402, 'E03', '赵会计', '03');

INSERT INTO AUserItem (keyID, companyID, name, account, PWD, lngPWCount, employeeID, businessID) VALUES
  (400, 1, '李销售', 'lixs', '123', 3, 401, 402);

INSERT INTO ClientItem (keyID, name, account) VALUES (1, '本公司', 'main'), (400, '东方电器', 'dfdq');

INSERT INTO AGroupItem (keyID, companyID, isGroup, code, name, memo, typeGroup) VALUES
  (400, 1, 1, 'G01', '销售组', '销售人员', 0), (401, 1, 1, 'G02', '财务组', NULL, 0),
  (402, 1, 0, 'C01', '经销商', '经销商会员', 0);

INSERT INTO AGroupUser (groupID, userID) VALUES (400, 400);
INSERT INTO AGroupClient (groupID, clientID) VALUES (402, 400);

-- 系统参考 (SystemTextRef 按 typeSystem 找编号, 以系统 -1 读入): 21 部门/网点 (用户的所属部门), 24 员工 (按部门编码过滤)
INSERT INTO ReferenceModel (keyID, systemID, name, title, refType, sqlText, keyField, codeField, upperField, nameField, typeSystem) VALUES
  (400, -1, 'Department', '部门', 3, 'SELECT keyID, typeCode, upperCode, name FROM DepartmentItem', 'keyID', 'typeCode', 'upperCode', 'name', 21),
  (401, -1, 'Employee', '员工', 3, 'SELECT keyID, code, name, departmentCODE FROM Employee', 'keyID', 'code', NULL, 'name', 24);

INSERT INTO RefColumnModel (refID, systemID, orderNo, name, title, width, visible, displayType, lngOrder, filterLocal) VALUES
  (400, -1, 1, 'keyID', '编号', 50, 0, 1, 0, 0),
  (400, -1, 2, 'typeCode', '编码', 80, 1, 0, 1, 1),
  (400, -1, 3, 'upperCode', '上级编码', 80, 0, 0, 0, 0),
  (400, -1, 4, 'name', '名称', 120, 1, 0, 0, 1),
  (401, -1, 1, 'keyID', '编号', 50, 0, 1, 0, 0),
  (401, -1, 2, 'code', '员工编码', 80, 1, 0, 1, 1),
  (401, -1, 3, 'name', '姓名', 100, 1, 0, 0, 1),
  (401, -1, 4, 'departmentCODE', '部门编码', 80, 1, 0, 0, 0);

-- ---------------------------------------------------------------------------------------------
-- 96-right: 菜单权限, 权限等级, 权限组, 系统参数及其分类, 版本列表 (R5, R6, R7, R9, R10)
-- ---------------------------------------------------------------------------------------------

-- 菜单权限 (right.AMenuModel): 授予 typeOrgan 1 用户 / 2 工作组 / 3 会员 / 4 会员组 (organID 为其 keyID)
-- 的菜单树结点 itemID = MainListItem.keyID. 非管理员的主界面只显示授予本人和所属工作组的菜单及其上级目录
CREATE TABLE AMenu (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  typeOrgan INT NOT NULL,
  organID INT NOT NULL,
  itemID INT NOT NULL,
  INDEX (typeOrgan, organID)
) DEFAULT CHARSET=utf8mb4;

-- 权限等级 (organ.AlevelItem), 用户的 levelID; companyID 所属会员
CREATE TABLE AlevelItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  companyID INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL DEFAULT '',
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

-- 权限组 (organ.AlngGroupItem), 用户的 lngGroupID; companyID 所属会员
CREATE TABLE AlngGroupItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  companyID INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL DEFAULT '',
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

-- 系统参数分类 (extModel.SystemControlTypeModel): 编码, 名称, 所属系统 (SystemModel.keyID)
CREATE TABLE SystemControlType (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(20) NOT NULL DEFAULT '',
  name VARCHAR(50) NOT NULL DEFAULT '',
  systemID INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

-- 系统参数 (extModel.SystemParameterModel): 每个会员 (companyID) 一套. typeCode 分类编码 (SystemControlType.code),
-- dataType 字符/整数/小数/日期/逻辑, defaultValue/lowLimit/highLimit 只在参数定义时修改
CREATE TABLE SystemParameter (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  companyID INT NOT NULL DEFAULT 0,
  systemID INT NOT NULL DEFAULT 0,
  code VARCHAR(30) NOT NULL DEFAULT '',
  name VARCHAR(100) NOT NULL DEFAULT '',
  value VARCHAR(255) NULL,
  typeCode VARCHAR(20) NULL,
  dataType VARCHAR(10) NULL,
  defaultValue VARCHAR(255) NULL,
  lowLimit VARCHAR(50) NULL,
  highLimit VARCHAR(50) NULL,
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

-- 版本 (extModel.AVisionModel): 最新版本列表, 按发布日期倒序
CREATE TABLE AVision (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  version VARCHAR(20) NOT NULL,
  releaseDate DATE NULL,
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO AlevelItem (keyID, companyID, name, memo) VALUES (450, 1, '普通', NULL), (451, 1, '主管', '可以看全部价格');
INSERT INTO AlngGroupItem (keyID, companyID, name, memo) VALUES (450, 1, '业务', NULL), (451, 1, '财务', NULL);
INSERT INTO SystemControlType (keyID, code, name, systemID) VALUES (450, '01', '单据', 1), (451, '02', '库存', 3);
INSERT INTO SystemParameter (keyID, companyID, systemID, code, name, value, typeCode, dataType, defaultValue) VALUES
  (450, 1, 1, 'TAXRATE', '税率', '0.13', '01', '小数', '0.13'),
  (451, 1, 3, 'NEGSTOCK', '允许负库存', '0', '02', '逻辑', '0');
INSERT INTO AVision (keyID, version, releaseDate, memo) VALUES
  (450, '3.0', '2024-06-01', '工作流和会员管理'), (451, '3.1', '2025-03-15', '权限和系统参数');

-- 参数设置 (-30): 新增, 删除和系统参数分类
INSERT INTO AButtonModel (keyID, typeToolbarID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu) VALUES
  (450, -30, 0, 'NEWEDIT', 'NEWEDITACTIONCOMM', '新增', 'N', 'New', 2),
  (451, -30, 0, 'DELETEEDIT', 'DELETEEDIT', '删除', 'D', 'Delete', 2),
  (452, -30, 1, 'REFEDIT', 'REFEDITACTIONCOMM', '参数分类', 'R', 'RefEdit', 3);
-- ---------------------------------------------------------------------------------------------
-- 97-print: 打印, 预览, 导出 (F4-F7), 卡号导出 (F8, 系统报表 3)
-- ---------------------------------------------------------------------------------------------

-- 客户的会员卡 (示例数据, 卡号导出读它): cardNo 卡号 (偶数位数字, 导出时每两位一个字节), customerID 客户
CREATE TABLE CustomerCard (
  cardNo VARCHAR(20) NOT NULL PRIMARY KEY,
  customerID INT NOT NULL
) DEFAULT CHARSET=utf8mb4;

INSERT INTO CustomerCard (cardNo, customerID) VALUES
  ('20250001', 1), ('20250002', 2), ('20250013', 3), ('20259876', 4);

-- 系统报表 3: 卡号导出 (ACardNoOut 写出第 0 栏)
INSERT INTO reportModel (keyID, systemID, name, title, sqlText, orderBy, haveFind, isSystem) VALUES
  (500, -1, 'CardNoOut', '卡号导出', 'SELECT c.cardNo, u.name AS customerName FROM CustomerCard c JOIN Customer u ON u.keyID = c.customerID', 'cardNo', 0, 3);

INSERT INTO reportField (reportID, systemID, orderNo, name, title, width, displayType) VALUES
  (500, -1, 1, 'cardNo', '卡号', 100, 10),
  (500, -1, 2, 'customerName', '客户', 160, 10);

-- 客户列表的第二个打印样式: list1b.jrxml 没有文件, 打印时按显示的栏目产生
UPDATE AListModel SET xmlFile = 'list1.jrxml;list1b.jrxml' WHERE keyID = 1 AND systemID = 0;

-- 树形列表的工具条也有 导出设置
INSERT INTO AButtonModel (keyID, typeToolbarID, orderNo, name, actionName, title, iconName, lngMenu) VALUES
  (5500, -2200, 8, 'EXPORTSET', 'EXPORTSET', '导出设置', 'ExportSet', 1);

-- ---------------------------------------------------------------------------------------------
-- 98-wfdesign: 工作流设计 (工作流分类 WD1, 定义列表 WD2, 流程编辑 WD3, 工作流权限 WD4) 和示例流程 请假审批
-- ---------------------------------------------------------------------------------------------

-- 工作流分类 (wfModel.WFTypeItem): code 分级编码 (每层 2 位), typeCode 上级分类的编码 (顶层 '')
CREATE TABLE WFTypeItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(30) NOT NULL,
  typeCode VARCHAR(30) NOT NULL DEFAULT '',
  name VARCHAR(50) NULL,
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

-- 工作流定义 (wfModel.WorkFlowItem): typeID 分类, billID/systemID/billName 对应的单据, publishState 0 设计中 /
-- 1 已发布 / 2 已停止; 其余为属性设置 (WFDefDialog) 的各项: 时间限制, 启动时机, 说明文档 fileName ...
CREATE TABLE WorkFlowItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  typeID INT NOT NULL, code VARCHAR(30) NULL, name VARCHAR(100) NULL, versoin VARCHAR(30) NULL,
  priorityID INT NOT NULL DEFAULT 0, billID INT NOT NULL DEFAULT 0, billName VARCHAR(100) NULL,
  systemID INT NOT NULL DEFAULT 0, fileName VARCHAR(255) NULL, memo VARCHAR(255) NULL, runNameExpress VARCHAR(255) NULL,
  roleDepartment TINYINT NOT NULL DEFAULT 0, haveFile TINYINT NOT NULL DEFAULT 0, selfRepRun TINYINT NOT NULL DEFAULT 0,
  continute TINYINT NOT NULL DEFAULT 0, isLimit TINYINT NOT NULL DEFAULT 0, limitTime INT NOT NULL DEFAULT 0,
  timeUnitID INT NOT NULL DEFAULT 0, remintime INT NOT NULL DEFAULT 0, remintimeunitID INT NOT NULL DEFAULT 0,
  rewminID INT NOT NULL DEFAULT 0, reminCount INT NOT NULL DEFAULT 0, reminGrap INT NOT NULL DEFAULT 0,
  runTypeID INT NOT NULL DEFAULT 0, lngDay INT NOT NULL DEFAULT 0, lngHour INT NOT NULL DEFAULT 0,
  lngMinute INT NOT NULL DEFAULT 0, runMemo VARCHAR(255) NULL, publishState INT NOT NULL DEFAULT 0,
  createor VARCHAR(50) NULL, createDate DATETIME NULL, updater VARCHAR(50) NULL, updateDate DATETIME NULL,
  INDEX (typeID)
) DEFAULT CHARSET=utf8mb4;

-- 流程的活动 (wfModel.ActivityItem): parentID 流程, name 画布上的名称 (连接线按它连接), typeActivitID 0 开始 /
-- 1 人工 / 2 路由 / 3 子流程 / 4 结束 / 5 自动, x/y 画布上的位置; 执行者: role 按 ATUserItem, activityCreate 流程
-- 启动者, activityRole 活动 activityRoleName 的执行者, fromData 相关数据 userData; 其余为属性页上的各项
CREATE TABLE ActivityItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  parentID INT NOT NULL DEFAULT 0, name VARCHAR(50) NULL, typeActivitID INT NOT NULL DEFAULT 0,
  x INT NOT NULL DEFAULT 0, y INT NOT NULL DEFAULT 0, code VARCHAR(30) NULL, title VARCHAR(100) NULL, memo VARCHAR(255) NULL,
  priorityID INT NOT NULL DEFAULT 0, breanchID INT NOT NULL DEFAULT 0, gatherID INT NOT NULL DEFAULT 0,
  runNameExpress VARCHAR(255) NULL, transferID INT NOT NULL DEFAULT 0, subProcessID INT NOT NULL DEFAULT 0,
  billPlusID INT NOT NULL DEFAULT 0, billPlusSystemID INT NOT NULL DEFAULT 0, billNamePlus VARCHAR(100) NULL,
  lngStop INT NOT NULL DEFAULT 0, stopOverTimeWay INT NOT NULL DEFAULT 0, refAssign TINYINT NOT NULL DEFAULT 0,
  needFree TINYINT NOT NULL DEFAULT 0, runRole TINYINT NOT NULL DEFAULT 0, muitUser TINYINT NOT NULL DEFAULT 0,
  canAbort TINYINT NOT NULL DEFAULT 0, abortCondition VARCHAR(255) NULL, checkTitle VARCHAR(100) NULL,
  anyBack TINYINT NOT NULL DEFAULT 0, canEdit TINYINT NOT NULL DEFAULT 0, showCheck TINYINT NOT NULL DEFAULT 0,
  role TINYINT NOT NULL DEFAULT 0, activityCreate TINYINT NOT NULL DEFAULT 0, activityRole TINYINT NOT NULL DEFAULT 0,
  activityRoleName VARCHAR(50) NULL, fromData TINYINT NOT NULL DEFAULT 0, userData VARCHAR(255) NULL,
  isLimit TINYINT NOT NULL DEFAULT 0, limitTime INT NOT NULL DEFAULT 0, timeUnitID INT NOT NULL DEFAULT 0,
  rewminID INT NOT NULL DEFAULT 0, remintime INT NOT NULL DEFAULT 0, remintimeunitID INT NOT NULL DEFAULT 0,
  overTimeType INT NOT NULL DEFAULT 0, overTimeUserName VARCHAR(50) NULL, reminCount INT NOT NULL DEFAULT 0,
  reminGrap INT NOT NULL DEFAULT 0, muitWork TINYINT NOT NULL DEFAULT 0, workUser TINYINT NOT NULL DEFAULT 0,
  lngWork INT NOT NULL DEFAULT 0, workData TINYINT NOT NULL DEFAULT 0, lngWorkExpress VARCHAR(255) NULL,
  allUser TINYINT NOT NULL DEFAULT 0, completeAnyUser TINYINT NOT NULL DEFAULT 0, completealluser TINYINT NOT NULL DEFAULT 0,
  completeNum TINYINT NOT NULL DEFAULT 0, comleteNum INT NOT NULL DEFAULT 0, completeRate TINYINT NOT NULL DEFAULT 0,
  comleteNumRate INT NOT NULL DEFAULT 0, abort TINYINT NOT NULL DEFAULT 0,
  INDEX (parentID)
) DEFAULT CHARSET=utf8mb4;

-- 连接线 (wfModel.ConnItem): 流程 parentID 中从活动 fromName 到活动 toName (ActivityItem.name), 转移条件, 优先级, 默认
CREATE TABLE ConnItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  parentID INT NOT NULL DEFAULT 0, name VARCHAR(100) NULL, fromName VARCHAR(50) NOT NULL, toName VARCHAR(50) NOT NULL,
  title VARCHAR(100) NULL, conditiion VARCHAR(255) NULL, memo VARCHAR(255) NULL, priorityID INT NOT NULL DEFAULT 0,
  defualt TINYINT NOT NULL DEFAULT 0,
  INDEX (parentID)
) DEFAULT CHARSET=utf8mb4;

-- 人工活动的执行者 (wfActivity.ATUserItemModel): typeRoleID 0 部门 / 1 角色 (工作组 AGroupItem) / 2 用户
CREATE TABLE ATUserItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  activityID INT NOT NULL, typeRoleID INT NOT NULL DEFAULT 0, departmentID INT NULL, department VARCHAR(50) NULL,
  roleID INT NULL, roleName VARCHAR(50) NULL, userID INT NULL, userName VARCHAR(50) NULL,
  INDEX (activityID)
) DEFAULT CHARSET=utf8mb4;

-- 人工活动中单据表头字段的显示和编辑 (wfActivity.ATFieldModel)
CREATE TABLE ATField (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  activityID INT NOT NULL, name VARCHAR(50) NOT NULL, title VARCHAR(100) NULL,
  isShow TINYINT NOT NULL DEFAULT 1, isEdit TINYINT NOT NULL DEFAULT 1,
  INDEX (activityID)
) DEFAULT CHARSET=utf8mb4;

-- 人工活动中单据编辑工具栏 (-3000) 的按钮是否可用 (wfActivity.ATButtonModel)
CREATE TABLE ATButtonItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  activityID INT NOT NULL, name VARCHAR(50) NOT NULL, title VARCHAR(100) NULL, isExists TINYINT NOT NULL DEFAULT 1,
  INDEX (activityID)
) DEFAULT CHARSET=utf8mb4;

-- 触发事件 (wfActivity.ATTrgerModel): 流程 (processID, activityID 0) 或活动 (activityID) 的; typeOperation
-- (WFConstanst.getNext) 转到/回退到活动 nextName, runState 触发时机, typeAction (EditActionItem) 动作 actionText,
-- transferID 同步/异步
CREATE TABLE ATTrgerItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  processID INT NOT NULL DEFAULT 0, activityID INT NOT NULL DEFAULT 0, typeOperation INT NULL, nextName VARCHAR(100) NULL,
  runState INT NULL, conditions VARCHAR(255) NULL, typeAction INT NULL, actionText VARCHAR(500) NULL,
  memo VARCHAR(255) NULL, transferID INT NULL,
  INDEX (processID, activityID)
) DEFAULT CHARSET=utf8mb4;

-- 工作流权限 (wfRole.UserRightModel): 部门 (typeOrgan 0, organID = DepartmentItem.keyID) 或用户 (1, AUserItem.keyID)
-- 对流程 processID 的权限: 可启动, 可修改单据, 可查看意见
CREATE TABLE UserRightItem (
  typeOrgan INT NOT NULL, organID INT NOT NULL, processID INT NOT NULL,
  isStart TINYINT NOT NULL DEFAULT 0, isEdit TINYINT NOT NULL DEFAULT 0, isSeeMessage TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (typeOrgan, organID, processID),
  INDEX (processID)
) DEFAULT CHARSET=utf8mb4;

-- 流程实例和它的活动, 工作项, 审批意见 (wfRun.*): 这里只有删除流程实例 (WD2 删除流程实例) 用到的键, 其余栏目由
-- 工作流运行的部分增加
CREATE TABLE WFInstance (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  processID INT NOT NULL,
  INDEX (processID)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE WFActivityRunItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  instanceID INT NOT NULL,
  INDEX (instanceID)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE WFworkItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  instanceID INT NOT NULL,
  INDEX (instanceID)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE WFMessageItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  instanceID INT NOT NULL,
  INDEX (instanceID)
) DEFAULT CHARSET=utf8mb4;

-- 系统参考 (SystemTextRef): 8 单据 (流程对应的表单, 附单), 22 角色 (工作组), 23 用户
INSERT INTO ReferenceModel (keyID, systemID, name, title, refType, sqlText, keyField, codeField, upperField, nameField, typeSystem) VALUES
  (600, -1, 'Bill', '单据', 3, 'SELECT keyID, title FROM BillModel', 'keyID', 'keyID', NULL, 'title', 8),
  (601, -1, 'Role', '角色', 3, 'SELECT keyID, code, name FROM AGroupItem WHERE isGroup = 1', 'keyID', 'code', NULL, 'name', 22),
  (602, -1, 'User', '用户', 3, 'SELECT keyID, account, name FROM AUserItem', 'keyID', 'account', NULL, 'name', 23);

-- 示例: 分类 行政审批, 已发布的流程 请假审批 (单据 销售订单): 开始 -> 部门审批 (人工活动, 角色 销售组) -> 结束;
-- 用户 lixs 可以启动它
INSERT INTO WFTypeItem (keyID, code, typeCode, name, memo) VALUES (600, '01', '', '行政审批', '请假, 报销等审批流程');
INSERT INTO WorkFlowItem (keyID, typeID, code, name, versoin, billID, billName, memo, publishState, createor, createDate) VALUES
  (600, 600, 'WF01', '请假审批', '1.0', 300, '销售订单', '部门负责人审批', 1, 'admin', '2024-01-01 09:00:00');
INSERT INTO ActivityItem (keyID, parentID, name, typeActivitID, x, y, code, title, role) VALUES
  (600, 600, 'A600', 0, 20, 200, 'S', '开始', 0),
  (601, 600, 'A601', 1, 300, 200, 'D', '部门审批', 1),
  (602, 600, 'A602', 4, 640, 200, 'E', '结束', 0);
INSERT INTO ConnItem (keyID, parentID, name, fromName, toName, title, defualt) VALUES
  (600, 600, 'L600', 'A600', 'A601', '提交', 1),
  (601, 600, 'L601', 'A601', 'A602', '同意', 1);
INSERT INTO ATUserItem (activityID, typeRoleID, roleID, roleName) VALUES (601, 1, 400, '销售组');
INSERT INTO UserRightItem (typeOrgan, organID, processID, isStart, isEdit, isSeeMessage) VALUES (1, 400, 600, 1, 1, 1);
-- 请假审批 在 WD3 中的设置: 部门审批 允许自由流 (下一步可选 结束 或 经理审批), 可设置多人 (操作者选多个用户, 每人
-- 一个工作项), 字段权限 作废 不显示; 经理审批 (执行者 admin) 允许任意回退 (可退回 部门审批 或 开始)
UPDATE ActivityItem SET needFree = 1, runRole = 1, muitUser = 1 WHERE keyID = 601;
INSERT INTO ActivityItem (keyID, parentID, name, typeActivitID, x, y, code, title, role, showCheck, checkTitle, anyBack) VALUES
  (9200, 600, 'A9200', 1, 470, 340, 'M', '经理审批', 1, 1, '审批意见', 1);
INSERT INTO ConnItem (keyID, parentID, name, fromName, toName, title, defualt) VALUES
  (9200, 600, 'L9200', 'A601', 'A9200', '转经理', 0),
  (9201, 600, 'L9201', 'A9200', 'A602', '同意', 1);
INSERT INTO ATUserItem (activityID, typeRoleID, userID, userName) VALUES (9200, 2, 1, '系统管理员');
INSERT INTO ATField (activityID, name, title, isShow, isEdit)
  SELECT 601, name, title, name <> 'disposed', 1 FROM EditField WHERE formID = 300 AND systemID = 0 ORDER BY orderNo;
-- ---------------------------------------------------------------------------------------------
-- 99-sms: 短信, 邮件, 消息定义 (SM1), 服务器 (CS1), 远端请求转化 (CS4); 编号 700-749
-- ---------------------------------------------------------------------------------------------

-- 联系人 (thirdModel.define.InfoItemModel): typeInfo S 手机号 / M 邮件地址 / Z 在线用户名, infoValue 号码或地址;
-- userID 0 为会员 (companyID) 共用
CREATE TABLE InfoItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  companyID INT NOT NULL DEFAULT 0,
  userID INT NOT NULL DEFAULT 0,
  typeInfo CHAR(1) NOT NULL,
  name VARCHAR(50) NULL,
  infoValue VARCHAR(100) NULL,
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

-- 分组的联系人 (thirdModel.define.InfoLnkModel): 分组是工作组 (AGroupItem.keyID)
CREATE TABLE InfoLnk (
  groupID INT NOT NULL,
  itemID INT NOT NULL,
  PRIMARY KEY (groupID, itemID)
) DEFAULT CHARSET=utf8mb4;

-- 消息定义 (thirdModel.define.InfoDefineModel): 菜单 menuID 的窗口 winTitle (空为所有窗口) 按下按钮 butName
-- (记录日志的按钮) 时, 服务器给分组 groupID 的联系人和组员发短信 (sendSms) / 邮件 (sendMail), 主题 title, 内容 info
CREATE TABLE InfoDefine (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  systemID INT NOT NULL DEFAULT 0,
  menuID INT NOT NULL,
  butName VARCHAR(50) NULL,
  groupID INT NOT NULL DEFAULT 0,
  sendSms TINYINT NOT NULL DEFAULT 1,
  sendMail TINYINT NOT NULL DEFAULT 0,
  title VARCHAR(100) NULL,
  info VARCHAR(500) NULL,
  winTitle VARCHAR(100) NULL
) DEFAULT CHARSET=utf8mb4;

-- 短信 (thirdModel.sms.SmsItem): 每个手机号一行; sendDate 为空的是发送队列, 服务器经短信设备发出后填上
CREATE TABLE SmsItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  companyID INT NOT NULL DEFAULT 0,
  userID INT NOT NULL DEFAULT 0,
  mobile VARCHAR(30) NOT NULL,
  sms VARCHAR(500) NULL,
  memo VARCHAR(255) NULL,
  createDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  sendDate DATETIME NULL,
  INDEX (sendDate)
) DEFAULT CHARSET=utf8mb4;

-- 远端请求转化 (netModel.define.ChangeItemModel): 菜单 menuID (单据 billID) 上按下按钮 butName 时, 向目标会员
-- target 的远端单据 remoteName 提出操作 operation (新增/修改/删除)
CREATE TABLE ChangeItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  systemID INT NOT NULL DEFAULT 0,
  menuID INT NOT NULL,
  billID INT NOT NULL DEFAULT 0,
  operation VARCHAR(20) NULL,
  butName VARCHAR(50) NULL,
  target VARCHAR(100) NULL,
  remoteName VARCHAR(100) NULL,
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

-- 转化的栏目对应 (netModel.define.FieldItemModel): 远端栏目 remoteField 取本地 (菜单列表的) 栏目 localField
CREATE TABLE FieldItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  changeID INT NOT NULL,
  remoteField VARCHAR(50) NULL,
  memo VARCHAR(100) NULL,
  localField VARCHAR(50) NULL,
  INDEX (changeID)
) DEFAULT CHARSET=utf8mb4;

-- 邮件服务器 (MailItem): 本机的邮件服务器替身 (stubs/mail/MailServer)
INSERT INTO SystemParameter (keyID, companyID, systemID, code, name, value, dataType, defaultValue, memo) VALUES
  (700, 1, 0, 'MAILHOST', '邮件服务器', 'localhost:2525', '字符', 'localhost:2525', 'SMTP 服务器 主机:端口');

-- 示例联系人, 销售组 (400) 的联系人; 客户列表的"通知"按钮 (记录日志) 给销售组发短信和邮件
INSERT INTO InfoItem (keyID, companyID, userID, typeInfo, name, infoValue) VALUES
  (700, 1, 0, 'S', '王经理', '13800000001'), (701, 1, 0, 'S', '赵会计', '13800000002'),
  (702, 1, 0, 'M', '王经理', 'wang@example.com'), (703, 1, 0, 'Z', '王经理', 'wangjl'),
  (9700, 1, 0, 'M', '赵会计', 'zhao@example.com');
-- 财务组 (401) 的联系人: 赵会计的手机号 (赵会计的邮箱由 邮箱分组设置 放入分组)
INSERT INTO InfoLnk (groupID, itemID) VALUES (400, 700), (400, 702), (401, 701);
INSERT INTO AButtonModel (keyID, typeToolbarID, menuID, orderNo, name, actionName, title, mnemonic, iconName, lngMenu,
  saveLog) VALUES (5700, -2000, 1, 100, 'NOTIFY', 'NOTIFYACTIONCOMM', '通知', 'T', 'Mail', 4, 1);
INSERT INTO InfoDefine (keyID, systemID, menuID, butName, groupID, sendSms, sendMail, title, info, winTitle) VALUES
  (700, 0, 1, '通知', 400, 1, 1, '客户通知', '客户资料有变化, 请查看客户列表', '');

-- 系统参考 13 手机号, 14 邮件地址 (联系人和用户), 以 infoValue 为值
INSERT INTO ReferenceModel (keyID, systemID, name, title, refType, sqlText, keyField, codeField, nameField, typeSystem) VALUES
  (700, -1, 'Mobile', '手机号', 3, 'SELECT name, infoValue FROM InfoItem WHERE typeInfo = ''S'' UNION ALL SELECT name, mobile FROM AUserItem WHERE mobile > ''''', 'infoValue', 'infoValue', 'name', 13),
  (701, -1, 'Email', '邮件地址', 3, 'SELECT name, infoValue FROM InfoItem WHERE typeInfo = ''M'' UNION ALL SELECT name, email FROM AUserItem WHERE email > ''''', 'infoValue', 'infoValue', 'name', 14);
INSERT INTO RefColumnModel (refID, systemID, orderNo, name, title, width, visible, displayType, lngOrder, filterLocal) VALUES
  (700, -1, 1, 'name', '姓名', 100, 1, 10, 0, 1), (700, -1, 2, 'infoValue', '手机号', 120, 1, 10, 1, 1),
  (701, -1, 1, 'name', '姓名', 100, 1, 10, 0, 1), (701, -1, 2, 'infoValue', '邮件地址', 160, 1, 10, 1, 1);

-- 系统报表 4 短信日志 (SmsLogFrame)
INSERT INTO reportModel (keyID, systemID, name, title, typeReport, sqlText, orderBy, findID, isSystem, xmlFile) VALUES
  (700, -1, 'SmsLog', '短信日志', 0, 'SELECT keyID, mobile, sms, memo, createDate, sendDate FROM SmsItem',
   'createDate DESC', 700, 4, 'reportSms.jrxml');
INSERT INTO reportField (reportID, systemID, orderNo, name, title, width, visible, displayType, align) VALUES
  (700, -1, 1, 'keyID', '编号', 50, 0, 21, 4), (700, -1, 2, 'mobile', '手机号', 110, 1, 10, 2),
  (700, -1, 3, 'sms', '短信内容', 220, 1, 10, 2), (700, -1, 4, 'memo', '备注', 100, 1, 10, 2),
  (700, -1, 5, 'createDate', '提交时间', 140, 1, 33, 2), (700, -1, 6, 'sendDate', '发送时间', 140, 1, 33, 2);
INSERT INTO FindFieldModel (findID, systemID, orderNo, name, fieldName, title, displayType, operation, lngRowNum) VALUES
  (700, -1, 1, 'mobile', 'mobile', '手机号', 10, 'LIKE', 1),
  (700, -1, 2, 'dateFrom', 'createDate', '时间从', 31, '>=', 2), (700, -1, 3, 'dateTo', 'createDate', '到', 31, '<=', 2);

-- 菜单: 系统管理 → 短信与邮件
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, memo, isType) VALUES
  (700, '0299', '02', 99, '短信与邮件', '短信, 邮件和联系人', 1);
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (701, '0299001', '0299', 1, '短信发送', 'SmsDailog', NULL, -54),
  (702, '0299002', '0299', 2, '未发送的消息列表', 'SmsRequestDialog', NULL, -55),
  (703, '0299003', '0299', 3, '短信日志', 'SmsLogFrame', NULL, -56),
  (704, '0299004', '0299', 4, '邮件发送', 'MailDialog', NULL, -57),
  (705, '0299005', '0299', 5, '邮箱维护', 'MailMangerDialog', NULL, -58),
  (706, '0299006', '0299', 6, '手机号设置', 'InfoDialogS', NULL, -59),
  (707, '0299007', '0299', 7, '邮件地址设置', 'InfoDialogM', NULL, -60),
  (708, '0299008', '0299', 8, '在线用户设置', 'InfoDialogZ', NULL, -61),
  (709, '0299009', '0299', 9, '手机号分组设置', 'InfoLnkDialog', NULL, -62),
  (9700, '0299010', '0299', 10, '邮箱分组设置', 'InfoLnkDialogM', NULL, -63),
  (9701, '0299011', '0299', 11, '在线用户分组设置', 'InfoLnkDialogZ', NULL, -64);

-- ---------------------------------------------------------------------------------------------
-- 99-wfrun: 工作流运行 (启动流程 WR1, 我的任务 WR2, 我的流程和重启 WR3, 流程监控 WR4, 流程实例查询 WR5)
-- 列表和报表的 @userID 是当前用户 (登录时 AhSystemInit.setSystemEnv 设置的连接变量)
-- ---------------------------------------------------------------------------------------------

-- 流程实例 (wfRun.WFInstance): name 实例名称, billKeyValue 流程单据的主键, parentProcessID 上级流程 (子流程),
-- departmentID 启动者的部门, createUserID/creater 启动者, state 0 运行 / 1 完成 / 2 挂起 / 3 中止
ALTER TABLE WFInstance ADD name VARCHAR(100) NULL, ADD billKeyValue INT NOT NULL DEFAULT 0,
  ADD parentProcessID INT NOT NULL DEFAULT 0, ADD departmentID INT NOT NULL DEFAULT 0,
  ADD createUserID INT NOT NULL DEFAULT 0, ADD creater VARCHAR(50) NULL, ADD createDate DATETIME NULL,
  ADD endDate DATETIME NULL, ADD state INT NOT NULL DEFAULT 0;

-- 活动实例 (wfRun.WFActivityRunItem): 流程 instanceID 中活动 activityID 的一次运行; state 0 运行 / 1 完成 /
-- 2 挂起 / 3 撤销; operationType 结束的方式 1 下一步 / 2 回退 / 3 中止; fromRunID 转到它的活动实例; operator 操作者
ALTER TABLE WFActivityRunItem ADD activityID INT NOT NULL DEFAULT 0, ADD name VARCHAR(100) NULL,
  ADD typeActivitID INT NOT NULL DEFAULT 0, ADD state INT NOT NULL DEFAULT 0, ADD operationType INT NOT NULL DEFAULT 0,
  ADD fromRunID INT NOT NULL DEFAULT 0, ADD startDate DATETIME NULL, ADD endDate DATETIME NULL, ADD operator VARCHAR(50) NULL;

-- 工作项 (wfRun.WFworkItem): 活动实例 activityRunID 交给用户 userID 的工作; currentStateID 0 待办 / 4 结束;
-- limitDate 到期时间 (活动有时间限制时), 过期未办的为超时待办; memo 处理说明, operator 处理者
ALTER TABLE WFworkItem ADD activityRunID INT NOT NULL DEFAULT 0, ADD userID INT NOT NULL DEFAULT 0,
  ADD userName VARCHAR(50) NULL, ADD currentStateID INT NOT NULL DEFAULT 0, ADD createDate DATETIME NULL,
  ADD limitDate DATETIME NULL, ADD endDate DATETIME NULL, ADD memo VARCHAR(255) NULL, ADD operator VARCHAR(50) NULL,
  ADD INDEX (userID, currentStateID);

-- 审批意见 (wfRun.WFMessageItem): typeOperationID 0 转派 / 1 下一步 / 2 回退 / 3 中止, userID 转派或下一步的用户,
-- nextID/rollbackID 选择的活动, fileID 附件 (ImageAndFileObject), billPlusID/systemIDPlus/billKeyValue 附单
ALTER TABLE WFMessageItem ADD activityRunID INT NOT NULL DEFAULT 0, ADD workItemID INT NOT NULL DEFAULT 0,
  ADD typeOperationID INT NOT NULL DEFAULT 1, ADD message VARCHAR(500) NULL, ADD creater VARCHAR(50) NULL,
  ADD createTime DATETIME NULL, ADD userID INT NOT NULL DEFAULT 0, ADD nextID INT NOT NULL DEFAULT 0,
  ADD rollbackID INT NOT NULL DEFAULT 0, ADD fileID INT NOT NULL DEFAULT 0, ADD billPlusID INT NOT NULL DEFAULT 0,
  ADD systemIDPlus INT NOT NULL DEFAULT 0, ADD billKeyValue INT NOT NULL DEFAULT 0;

-- 附件文件 (editModel.ImageAndFileObject): 文件名和内容
CREATE TABLE ImageAndFileObject (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  fileName VARCHAR(200) NOT NULL,
  content LONGBLOB NOT NULL
) DEFAULT CHARSET=utf8mb4;

-- 示例流程 请假审批: 部门审批显示审批意见, 可转派, 可中止, 附单为销售出库单; 流程可带附件
UPDATE WorkFlowItem SET haveFile = 1 WHERE keyID = 600;
UPDATE ActivityItem SET showCheck = 1, checkTitle = '审批意见', refAssign = 1, canAbort = 1, billPlusID = 301,
  billPlusSystemID = 0, billNamePlus = '销售出库单' WHERE keyID = 601;

-- 销售组可以用 我的任务, 我的流程, 启动流程列表
INSERT INTO AMenu (typeOrgan, organID, itemID) VALUES (2, 400, 120), (2, 400, 121), (2, 400, 122);

-- 过滤树: 流程分类 (按分类编码过滤列表的 typeCode)
INSERT INTO ReferenceModel (keyID, systemID, name, title, refType, sqlText, keyField, codeField, upperField, nameField) VALUES
  (900, -1, 'WFTypeTree', '流程分类', 2, 'SELECT keyID, code AS typeCode, typeCode AS upperCode, name FROM WFTypeItem',
   'keyID', 'typeCode', 'upperCode', 'name');

-- 系统列表: 10 流程实例 (监控), 11 活动实例, 12 工作项, 20 我的待办工作项, 21 我的超时待办工作项
INSERT INTO AListModel (keyID, systemID, name, title, sqlText, keyField, orderBy, filterTreeID, systemIDTree,
  filterField, isSystem, haveFind) VALUES
  (900, -1, 'WFInstanceList', '流程实例',
   'SELECT i.keyID, i.name, w.name AS processName, i.creater, i.createDate, i.endDate, ELT(i.state + 1, ''运行'', ''完成'', ''挂起'', ''中止'') AS stateName, t.code AS typeCode FROM WFInstance i JOIN WorkFlowItem w ON w.keyID = i.processID LEFT JOIN WFTypeItem t ON t.keyID = w.typeID',
   'keyID', 'keyID DESC', 900, -1, 'typeCode', 10, 0),
  (901, -1, 'WFActivityRunList', '活动实例',
   'SELECT keyID, instanceID AS processRunID, name, ELT(state + 1, ''运行'', ''完成'', ''挂起'', ''撤销'') AS stateName, operator, startDate, endDate FROM WFActivityRunItem',
   'keyID', 'keyID', 0, 0, NULL, 11, 0),
  (902, -1, 'WFWorkItemList', '工作项',
   'SELECT w.keyID, w.instanceID AS processRunID, r.name AS activityName, w.userName, IF(w.currentStateID = 4, ''结束'', ''待办'') AS stateName, w.createDate, w.limitDate, w.endDate, w.memo FROM WFworkItem w JOIN WFActivityRunItem r ON r.keyID = w.activityRunID',
   'keyID', 'keyID', 0, 0, NULL, 12, 0),
  (903, -1, 'MyWorkItemList', '待办工作项',
   'SELECT w.keyID, i.name, r.name AS activityName, i.creater, w.createDate, w.limitDate, t.code AS typeCode FROM WFworkItem w JOIN WFActivityRunItem r ON r.keyID = w.activityRunID JOIN WFInstance i ON i.keyID = w.instanceID JOIN WorkFlowItem p ON p.keyID = i.processID LEFT JOIN WFTypeItem t ON t.keyID = p.typeID WHERE w.userID = @userID AND w.currentStateID = 0 AND r.state = 0 AND i.state = 0',
   'keyID', 'keyID DESC', 900, -1, 'typeCode', 20, 0),
  (904, -1, 'MyOverTimeWorkItemList', '超时待办工作项',
   'SELECT w.keyID, i.name, r.name AS activityName, i.creater, w.createDate, w.limitDate, t.code AS typeCode FROM WFworkItem w JOIN WFActivityRunItem r ON r.keyID = w.activityRunID JOIN WFInstance i ON i.keyID = w.instanceID JOIN WorkFlowItem p ON p.keyID = i.processID LEFT JOIN WFTypeItem t ON t.keyID = p.typeID WHERE w.userID = @userID AND w.currentStateID = 0 AND r.state = 0 AND i.state = 0 AND w.limitDate < NOW()',
   'keyID', 'keyID DESC', 900, -1, 'typeCode', 21, 0);

INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, align, filterFieldName) VALUES
  (900, -1, 1, 'keyID', '编号', 50, 1, 21, 4, NULL), (900, -1, 2, 'name', '流程实例', 180, 1, 10, 2, NULL),
  (900, -1, 3, 'processName', '流程', 100, 1, 10, 2, NULL), (900, -1, 4, 'creater', '启动者', 80, 1, 10, 2, NULL),
  (900, -1, 5, 'createDate', '启动时间', 140, 1, 33, 2, NULL), (900, -1, 6, 'endDate', '结束时间', 140, 1, 33, 2, NULL),
  (900, -1, 7, 'stateName', '状态', 60, 1, 10, 2, NULL), (900, -1, 8, 'typeCode', '分类', 50, 0, 10, 2, 'typeCode'),
  (901, -1, 1, 'keyID', '编号', 50, 1, 21, 4, NULL), (901, -1, 2, 'processRunID', '流程实例', 60, 0, 21, 4, NULL),
  (901, -1, 3, 'name', '活动', 120, 1, 10, 2, NULL), (901, -1, 4, 'stateName', '状态', 60, 1, 10, 2, NULL),
  (901, -1, 5, 'operator', '操作者', 80, 1, 10, 2, NULL), (901, -1, 6, 'startDate', '开始时间', 140, 1, 33, 2, NULL),
  (901, -1, 7, 'endDate', '结束时间', 140, 1, 33, 2, NULL),
  (902, -1, 1, 'keyID', '编号', 50, 1, 21, 4, NULL), (902, -1, 2, 'processRunID', '流程实例', 60, 0, 21, 4, NULL),
  (902, -1, 3, 'activityName', '活动', 120, 1, 10, 2, NULL), (902, -1, 4, 'userName', '执行者', 80, 1, 10, 2, NULL),
  (902, -1, 5, 'stateName', '状态', 60, 1, 10, 2, NULL), (902, -1, 6, 'createDate', '开始时间', 140, 1, 33, 2, NULL),
  (902, -1, 7, 'limitDate', '到期时间', 140, 1, 33, 2, NULL), (902, -1, 8, 'endDate', '结束时间', 140, 1, 33, 2, NULL),
  (902, -1, 9, 'memo', '说明', 150, 1, 10, 2, NULL);
INSERT INTO ListField (listID, systemID, orderNo, name, title, width, visible, displayType, align, filterFieldName)
  SELECT l.keyID, -1, f.orderNo, f.name, f.title, f.width, f.visible, f.displayType, 2, f.filterFieldName
  FROM (SELECT 903 AS keyID UNION SELECT 904) l, (SELECT 1 AS orderNo, 'keyID' AS name, '编号' AS title, 50 AS width, 1 AS visible, 21 AS displayType, NULL AS filterFieldName
    UNION SELECT 2, 'name', '流程实例', 180, 1, 10, NULL UNION SELECT 3, 'activityName', '活动', 120, 1, 10, NULL
    UNION SELECT 4, 'creater', '启动者', 80, 1, 10, NULL UNION SELECT 5, 'createDate', '接收时间', 140, 1, 33, NULL
    UNION SELECT 6, 'limitDate', '到期时间', 140, 1, 33, NULL UNION SELECT 7, 'typeCode', '分类', 50, 0, 10, 'typeCode') f;

-- 系统报表: 11 我启动过的流程, 12 我参与过的流程, 16/24 审批意见, 21 流程实例, 22 活动实例, 23 工作项,
-- 25 可重启的流程 (完成或中止的); 主键栏目为 keyID. 查询 900 (查找栏在 reportWF.jrxml 中): 流程实例名称, 启动时间从/到
INSERT INTO reportModel (keyID, systemID, name, title, sqlText, orderBy, findID, isSystem, xmlFile) VALUES
  (900, -1, 'WFMyStart', '我启动过的流程', 'SELECT i.keyID, i.name, w.name AS processName, i.creater, i.createDate, i.endDate, ELT(i.state + 1, ''运行'', ''完成'', ''挂起'', ''中止'') AS stateName FROM WFInstance i JOIN WorkFlowItem w ON w.keyID = i.processID WHERE i.createUserID = @userID', 'keyID DESC', 900, 11, 'reportWF.jrxml'),
  (901, -1, 'WFMyTake', '我参与过的流程', 'SELECT i.keyID, i.name, w.name AS processName, i.creater, i.createDate, i.endDate, ELT(i.state + 1, ''运行'', ''完成'', ''挂起'', ''中止'') AS stateName FROM WFInstance i JOIN WorkFlowItem w ON w.keyID = i.processID WHERE EXISTS (SELECT 1 FROM WFworkItem k WHERE k.instanceID = i.keyID AND k.userID = @userID)', 'keyID DESC', 900, 12, 'reportWF.jrxml'),
  (902, -1, 'WFMessage', '审批意见', 'SELECT keyID, instanceID AS processRunID, creater, createTime, ELT(typeOperationID + 1, ''转派'', ''审核'', ''回退'', ''中止'') AS operation, message, IF(fileID > 0, ''有'', '''') AS haveFile, IF(billKeyValue > 0, ''有'', '''') AS haveBill FROM WFMessageItem', 'keyID', 0, 16, NULL),
  (903, -1, 'WFInstanceFind', '流程实例查询', 'SELECT i.keyID, i.name, w.name AS processName, i.creater, i.createDate, i.endDate, ELT(i.state + 1, ''运行'', ''完成'', ''挂起'', ''中止'') AS stateName FROM WFInstance i JOIN WorkFlowItem w ON w.keyID = i.processID', 'keyID DESC', 900, 21, 'reportWF.jrxml'),
  (904, -1, 'WFActivityRunFind', '活动实例列表', 'SELECT keyID, instanceID AS processRunID, name, ELT(state + 1, ''运行'', ''完成'', ''挂起'', ''撤销'') AS stateName, operator, startDate, endDate FROM WFActivityRunItem', 'keyID', 0, 22, NULL),
  (905, -1, 'WFWorkItemFind', '工作项列表', 'SELECT w.keyID, w.instanceID AS processRunID, r.name AS activityName, w.userName, IF(w.currentStateID = 4, ''结束'', ''待办'') AS stateName, w.createDate, w.endDate, w.memo FROM WFworkItem w JOIN WFActivityRunItem r ON r.keyID = w.activityRunID', 'keyID', 0, 23, NULL),
  (906, -1, 'WFMessageFind', '消息列表', 'SELECT keyID, instanceID AS processRunID, creater, createTime, ELT(typeOperationID + 1, ''转派'', ''审核'', ''回退'', ''中止'') AS operation, message FROM WFMessageItem', 'keyID', 0, 24, NULL),
  (907, -1, 'WFRepRun', '重启流程', 'SELECT i.keyID, i.name, w.name AS processName, i.creater, i.createDate, i.endDate, ELT(i.state + 1, ''运行'', ''完成'', ''挂起'', ''中止'') AS stateName FROM WFInstance i JOIN WorkFlowItem w ON w.keyID = i.processID WHERE i.state IN (1, 3)', 'keyID DESC', 900, 25, 'reportWF.jrxml');

INSERT INTO reportField (reportID, systemID, orderNo, name, title, width, visible, displayType, align)
  SELECT r.keyID, -1, f.orderNo, f.name, f.title, f.width, 1, f.displayType, 2
  FROM (SELECT 900 AS keyID UNION SELECT 901 UNION SELECT 903 UNION SELECT 907) r, (SELECT 1 AS orderNo, 'keyID' AS name, '编号' AS title, 50 AS width, 21 AS displayType
    UNION SELECT 2, 'name', '流程实例', 180, 10 UNION SELECT 3, 'processName', '流程', 100, 10
    UNION SELECT 4, 'creater', '启动者', 80, 10 UNION SELECT 5, 'createDate', '启动时间', 140, 33
    UNION SELECT 6, 'endDate', '结束时间', 140, 33 UNION SELECT 7, 'stateName', '状态', 60, 10) f;
INSERT INTO reportField (reportID, systemID, orderNo, name, title, width, visible, displayType, align) VALUES
  (902, -1, 1, 'keyID', '编号', 50, 1, 21, 4), (902, -1, 2, 'creater', '审批人', 80, 1, 10, 2),
  (902, -1, 3, 'createTime', '时间', 140, 1, 33, 2), (902, -1, 4, 'operation', '操作', 60, 1, 10, 2),
  (902, -1, 5, 'message', '意见', 200, 1, 10, 2), (902, -1, 6, 'haveFile', '附件', 40, 1, 10, 2),
  (902, -1, 7, 'haveBill', '附单', 40, 1, 10, 2),
  (904, -1, 1, 'keyID', '编号', 50, 1, 21, 4), (904, -1, 2, 'name', '活动', 120, 1, 10, 2),
  (904, -1, 3, 'stateName', '状态', 60, 1, 10, 2), (904, -1, 4, 'operator', '操作者', 80, 1, 10, 2),
  (904, -1, 5, 'startDate', '开始时间', 140, 1, 33, 2), (904, -1, 6, 'endDate', '结束时间', 140, 1, 33, 2),
  (905, -1, 1, 'keyID', '编号', 50, 1, 21, 4), (905, -1, 2, 'activityName', '活动', 120, 1, 10, 2),
  (905, -1, 3, 'userName', '执行者', 80, 1, 10, 2), (905, -1, 4, 'stateName', '状态', 60, 1, 10, 2),
  (905, -1, 5, 'createDate', '开始时间', 140, 1, 33, 2), (905, -1, 6, 'endDate', '结束时间', 140, 1, 33, 2),
  (905, -1, 7, 'memo', '说明', 150, 1, 10, 2),
  (906, -1, 1, 'keyID', '编号', 50, 1, 21, 4), (906, -1, 2, 'creater', '审批人', 80, 1, 10, 2),
  (906, -1, 3, 'createTime', '时间', 140, 1, 33, 2), (906, -1, 4, 'operation', '操作', 60, 1, 10, 2),
  (906, -1, 5, 'message', '意见', 200, 1, 10, 2);

INSERT INTO FindFieldModel (findID, systemID, orderNo, name, fieldName, title, displayType, operation, lngRowNum) VALUES
  (900, -1, 1, 'name', 'name', '流程实例', 10, 'LIKE', 1),
  (900, -1, 2, 'dateFrom', 'createDate', '启动时间从', 31, '>=', 1),
  (900, -1, 3, 'dateTo', 'createDate', '到', 31, '<=', 1);

-- 参考的栏目: 900 流程分类树, 602 用户 (转派, 改派选择用户; 98-wfdesign 中的系统参考 23)
INSERT IGNORE INTO RefColumnModel (refID, systemID, orderNo, name, title, width, visible, displayType, lngOrder, filterLocal) VALUES
  (900, -1, 1, 'keyID', '编号', 50, 0, 1, 0, 0), (900, -1, 2, 'typeCode', '编码', 80, 1, 0, 1, 1),
  (900, -1, 3, 'upperCode', '上级编码', 80, 0, 0, 0, 0), (900, -1, 4, 'name', '名称', 120, 1, 0, 0, 1),
  (602, -1, 1, 'keyID', '编号', 50, 0, 1, 0, 0), (602, -1, 2, 'account', '帐号', 80, 1, 0, 1, 1),
  (602, -1, 3, 'name', '姓名', 100, 1, 0, 0, 1);

-- 流程监控 (-61) 和流程查看 (-62) 中对选中行的按钮: 选中一行时才可用
UPDATE AButtonModel SET enableCondition = '#CURROW#>=0' WHERE typeToolbarID IN (-61, -62)
  AND name IN ('NEWEDIT', 'CONFIRM', 'CLEARALL', 'REFEDIT', 'DELETEEDIT', 'COMPLETE');
-- ---------------------------------------------------------------------------------------------
-- 99-zdesign: 设计对话框: 系统维护下的菜单, 各设计规则的表; 编号 950-999
-- ---------------------------------------------------------------------------------------------

-- 业务系统 (AMenuTreeDB.saveSystem "创建系统"): title 系统标题 (菜单树目录的标题), code 系统编码 (目录的编码)
ALTER TABLE SystemModel ADD title VARCHAR(100) NULL, ADD code VARCHAR(30) NULL;

-- 系统维护下的设计菜单 (RunFunction.runMenu(idkey, frame) 的 -90 .. -97)
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (950, '0202950', '0202', 90, '字符串转化', 'AChangeDialog', '特殊字符与Xml实体互相转换', -90),
  (951, '0202951', '0202', 91, '创建系统', 'CreateSystemDailog', '新的业务系统及其菜单目录', -91),
  (952, '0202952', '0202', 92, '分类设置', 'TypeEdit', '各系统的分类树', -92),
  (953, '0202953', '0202', 93, '单据编码设置', 'BillNoDialog', '新单据的编码规则', -93),
  (956, '0202956', '0202', 96, '关联设置', 'RefActionDialog', '关联动作及其对应字段', -96),
  (957, '0202957', '0202', 97, '层状编码编辑', 'ALayerColumnEdit', '树形表单的分级编码规则', -97);

-- 通用分类 (report.TypeTreeModel, 分类设置 D8): 系统 systemID 下的分类, code 为分级编码 (每层 2 位)
CREATE TABLE AType (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  systemID INT NOT NULL DEFAULT 0,
  code VARCHAR(30) NOT NULL,
  name VARCHAR(50) NULL,
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

-- 单据编码规则 (extModel.BillSquenceItem, 单据编码设置 D3): 单据 billID 的新单据中, 表 tableName 的编码字段 colName
-- (fieldID/editColName 为表单字段) 在 isAuto = 1 时自动取下一个编码: 前缀 prefix 和日期 (dataFormat: 0 无, 1 yyyy,
-- 2 yyyyMM, 3 yyyyMMdd, 4 yyMMdd) 各后接连接字符 lnkSign, 再接 lngStream 位流水号和后缀 suffix; condtion 为限定
-- 参与取最大流水号的记录的条件 (SQL)
CREATE TABLE BillSquenceItem (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  billID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  fieldID INT NOT NULL DEFAULT 0,
  colName VARCHAR(50) NULL,
  editColName VARCHAR(50) NULL,
  code VARCHAR(30) NULL,
  isAuto TINYINT NOT NULL DEFAULT 0,
  prefix VARCHAR(20) NULL,
  lnkSign VARCHAR(5) NULL,
  dataFormat INT NOT NULL DEFAULT 0,
  lngStream INT NOT NULL DEFAULT 4,
  suffix VARCHAR(20) NULL,
  condtion VARCHAR(255) NULL,
  memo VARCHAR(255) NULL,
  tableName VARCHAR(50) NULL
) DEFAULT CHARSET=utf8mb4;

-- 关联设置 (D6) 增加的关联动作自动编号
ALTER TABLE RefActionModel MODIFY keyID INT NOT NULL AUTO_INCREMENT;

-- 层状编码规则 (extModel.ColumnLayerRule, 层状编码编辑 D7): 表单 formID 的栏位 fieldName (fieldID) 的编码分为最多
-- maxLayer 层, 各层长 oneLength .. sixLength, 总长不超过 maxLength; 保存表单时编码须在某层末尾, 上级编码字段
-- upperCode 取去掉最后一层的部分; isAuto = 1 时新结点 (编码等于上级编码) 取上级下最大的编码加 1, condtion 限定参与的记录
CREATE TABLE ColumnLayerRule (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  formID INT NOT NULL,
  systemID INT NOT NULL DEFAULT 0,
  fieldID INT NOT NULL DEFAULT 0,
  fieldName VARCHAR(50) NULL,
  name VARCHAR(50) NULL,
  maxLength INT NOT NULL DEFAULT 0,
  maxLayer INT NOT NULL DEFAULT 0,
  singleLayerMaxLen INT NOT NULL DEFAULT 0,
  isAuto TINYINT NOT NULL DEFAULT 0,
  condtion VARCHAR(255) NULL,
  memo VARCHAR(255) NULL,
  oneLength INT NOT NULL DEFAULT 0, twoLength INT NOT NULL DEFAULT 0, threeLength INT NOT NULL DEFAULT 0,
  fourLength INT NOT NULL DEFAULT 0, fiveLength INT NOT NULL DEFAULT 0, sixLength INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

-- 产品分类 (表单 2) 的编码: 两层, 每层 2 位
INSERT INTO ColumnLayerRule (keyID, formID, fieldName, name, maxLength, maxLayer, singleLayerMaxLen, oneLength, twoLength)
  VALUES (950, 2, 'typeCode', '产品分类编码', 4, 2, 2, 2, 2);
-- ---------------------------------------------------------------------------------------------
-- 99-zdesign2: 设计对话框: 系统维护下的菜单和规则的表; 编号 960-979
-- ---------------------------------------------------------------------------------------------

INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (964, '0202964', '0202', 94, '单据业务流程控制设置', 'BusinessDialog', '单据之间的业务流程和栏目对应', -94),
  (965, '0202965', '0202', 95, '单据打印控制设置', 'PrintContrlDialog', '单据允许打印的次数', -95);

-- 单据打印控制 (extModel.PrinterContrlModel, D5): 单据 billID (BillModel.keyID) 的每张单据最多打印 printTimes 次,
-- 打到次数后单据窗口的打印按钮不可用 (#CANPRINT# = 0); 没有行的单据不限制
CREATE TABLE PrinterContrlModel (
  keyID INT AUTO_INCREMENT PRIMARY KEY,
  billID INT NULL,
  printTimes INT NOT NULL DEFAULT 1,
  memo VARCHAR(255) NULL
) DEFAULT CHARSET=utf8mb4;

-- 单据编辑窗口 (-3000) 的打印按钮按打印控制可用
UPDATE AButtonModel SET enableCondition = '#CANPRINT#>0' WHERE typeToolbarID = -3000 AND name IN ('SAVEPRINT', 'PRINT');

-- 业务流程设置 (D4) 增加的业务流程自动编号
ALTER TABLE BusinessItem MODIFY keyID INT NOT NULL AUTO_INCREMENT;

-- 系统参考 (SystemTextRef, 业务流程设置的处理过程和参照): 5 处理 (条件 idSystem=系统), 6 参照
INSERT INTO ReferenceModel (keyID, systemID, name, title, refType, sqlText, keyField, codeField, upperField, nameField, typeSystem) VALUES
  (960, -1, 'Process', '处理', 3, 'SELECT p.keyID, f.title, p.systemID AS idSystem FROM ProcessMode p JOIN FormModel f ON f.keyID = p.formID',
   'keyID', 'keyID', NULL, 'title', 5),
  (961, -1, 'Reference', '参照', 3, 'SELECT keyID, title FROM ReferenceModel WHERE systemID >= 0', 'keyID', 'keyID', NULL, 'title', 6);
-- ---------------------------------------------------------------------------------------------
-- 99-zdesign3: 菜单画布设计; 编号 980-999
-- ---------------------------------------------------------------------------------------------

-- 系统维护下的菜单 (RunFunction.runMenu(idkey, frame) 的 -99): 主界面当前目录的画布在设计状态 (GuiFrom typeDesign 2)
-- 中打开, 保存到表 DataFile 的 MenuPanel<目录 keyID>.xml (MenuDataUtil)
INSERT INTO MainListItem (keyID, typeCode, upperCode, orderNo, title, myCode, memo, menuID) VALUES
  (980, '0202980', '0202', 99, '菜单画布设计', 'MenuCanvasDesign', '主界面当前目录的图标位置和标题', -99);
-- ---------------------------------------------------------------------------------------------
-- 99-zdesign4: 设计对话框的补充: 系统参考 600 单据, 960 处理, 961 参照的栏目
-- (没有栏目时参考对话框的表格不显示数据)
-- ---------------------------------------------------------------------------------------------

INSERT INTO RefColumnModel (refID, systemID, orderNo, name, title, width, visible, displayType, lngOrder, filterLocal) VALUES
  (600, -1, 1, 'keyID', '编号', 50, 1, 1, 1, 0),
  (600, -1, 2, 'title', '单据', 140, 1, 0, 0, 1),
  (960, -1, 1, 'keyID', '编号', 50, 1, 1, 1, 0),
  (960, -1, 2, 'title', '处理', 140, 1, 0, 0, 1),
  (960, -1, 3, 'idSystem', '系统', 50, 0, 1, 0, 0),
  (961, -1, 1, 'keyID', '编号', 50, 1, 1, 1, 0),
  (961, -1, 2, 'title', '参照', 140, 1, 0, 0, 1);
