/*
 * Tests CommentReviewDAO across local comments in t_app_comment, comments in t_baidu_app_comment,
 * grade rows, review records and batch saving. Helpers insert comments with version code '10',
 * build client requests and build comment filters that carry a nested AppInfo and AppType. Each
 * DAO call runs in tx, and rows are checked through jdbc. The tests cover whether a device has
 * commented, paged listings that hide status 3, the admin filters, single and batch reviews,
 * deletion, and saving a batch of comments that are spread back in time and added to the app's
 * totals.
 */
package com.belvitro.iqoo.console.dao.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belvitro.iqoo.console.dao.DaoTestSupport;
import com.belvitro.iqoo.console.dao.appinfo.AppComment;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;
import com.belvitro.iqoo.console.dao.appinfo.RequestParameter;
import com.belvitro.iqoo.console.dao.apptype.AppType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CommentReviewDAOTest extends DaoTestSupport {

	private final CommentReviewDAO dao = dao(CommentReviewDAO.class);

	/**
	 * Parses the filter dates and formats comment dates that are read back, at day precision.
	 */
	private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

	private long comment(long app, String imei, String text, char status, String date) {
		return insert("insert into t_app_comment(app_id, user_imei, appversioncode, comment, comment_status, comment_date) values (?, ?, '10', ?, ?, ?)",
				app, imei, text, String.valueOf(status), date);
	}

	/**
	 * Sets the app id through setIdlong, along with the device IMEI, the app version code and the
	 * client version that isCommented checks.
	 */
	private static RequestParameter request(long app, String imei, String versionCode, float clientVersion) {
		RequestParameter request = new RequestParameter();
		request.setIdlong(app);
		request.setImei(imei);
		request.setAppVersionCode(versionCode);
		request.setApp_version(clientVersion);
		return request;
	}

	/**
	 * The tests set type filters through these nested objects, so both are created up front.
	 */
	private static AppComment filter() {
		AppComment filter = new AppComment();
		filter.setAppInfo(new AppInfo());
		filter.getAppInfo().setAppType(new AppType());
		return filter;
	}

	private List<String> texts(List<AppComment> comments) {
		List<String> texts = new ArrayList<String>();
		for (AppComment comment : comments) {
			texts.add(comment.getComment());
		}
		return texts;
	}

	private String status(long comment) {
		return jdbc.queryForObject("select comment_status from t_app_comment where id = ?", String.class, comment);
	}

	@Test
	public void readsAnAppsGradeRow() throws Exception {
		long app = app("天气", 0);
		insert("insert into t_comment_grade(app_id) values (?)", app);
		// An app id with no grade row returns null instead of failing.
		assertEquals(Long.valueOf(app), tx(() -> dao.getCommentGrade(app)).getApp_id());
		assertNull(tx(() -> dao.getCommentGrade(app + 1)));
	}

	@Test
	public void tellsWhetherADeviceHasCommented() throws Exception {
		long app = app("天气", 0);
		comment(app, "imei1", "a", '1', "2026-01-01");
		// For the "local" source, a comment from the same IMEI with version code 10 counts at
		// client 5.1. The same IMEI with version code 11 does not.
		assertTrue(tx(() -> dao.isCommented(request(app, "imei1", "10", 5.1f), "local")));
		assertFalse(tx(() -> dao.isCommented(request(app, "imei1", "11", 5.2f), "local")));
		// before client 5.1, or without a version code, it takes three comments on the app
		assertFalse(tx(() -> dao.isCommented(request(app, "imei1", "10", 5.0f), "local")));
		comment(app, "imei1", "b", '1', "2026-01-02");
		comment(app, "imei1", "c", '1', "2026-01-03");
		assertTrue(tx(() -> dao.isCommented(request(app, "imei1", "10", 5.0f), "local")));
		// With three comments now on the app, a null version code at client 5.1 also counts as
		// commented.
		assertTrue(tx(() -> dao.isCommented(request(app, "imei1", null, 5.1f), "local")));

		// For "baidu", the rows in t_baidu_app_comment are counted. Two rows for the IMEI give
		// false, and a third gives true.
		insert("insert into t_baidu_app_comment(app_id, user_imei) values (?, 'imei2'), (?, 'imei2')", app, app);
		assertFalse(tx(() -> dao.isCommented(request(app, "imei2", "10", 5.1f), "baidu")));
		insert("insert into t_baidu_app_comment(app_id, user_imei) values (?, 'imei2')", app);
		assertTrue(tx(() -> dao.isCommented(request(app, "imei2", "10", 5.1f), "baidu")));
	}

	@Test
	public void countsAndPagesAnAppsCommentsHidingStatus3() throws Exception {
		long app = app("天气", 0);
		for (int i = 1; i <= 6; i++) {
			comment(app, "imei", "c" + i, '1', "2026-01-0" + i);
		}
		comment(app, "imei", "hidden", '3', "2026-01-09");
		comment(app("地图", 0), "imei", "other app", '1', "2026-01-09");

		// The count leaves out the status '3' comment and the other app's comment, which gives 6.
		assertEquals(6, (int) tx(() -> dao.countAppCommentList(app)));
		// Comments come newest first. Page 1 of size 5 is c6 to c2, and page 2 holds c1.
		assertEquals(Arrays.asList("c6", "c5", "c4", "c3", "c2"), texts(tx(() -> dao.findAppCommentList(app, 5, 1))));
		assertEquals(Arrays.asList("c1"), texts(tx(() -> dao.findAppCommentList(app, 5, 2))));
		// other page sizes take one row more, which tells that more follow
		assertEquals(Arrays.asList("c6", "c5", "c4", "c3", "c2"), texts(tx(() -> dao.findAppCommentList(app, 4, 1))));
	}

	@Test
	public void countsAndPagesAnAppsBaiduComments() throws Exception {
		long app = app("天气", 0);
		String baidu = "insert into t_baidu_app_comment(app_id, comment_status, comment_date) values (?, ?, ?)";
		for (int i = 1; i <= 3; i++) {
			insert(baidu, app, "1", "2026-01-0" + i);
		}
		insert(baidu, app, "3", "2026-01-05");
		insert(baidu, app + 1, "1", "2026-01-05");

		// The Baidu count leaves out status '3' and the other app, which gives 3.
		assertEquals(3, (int) tx(() -> dao.countBaiduAppCommentList(app)));
		assertEquals(3, tx(() -> dao.findBaiduAppCommentList(app, 5, 1)).size());
		// Size 2 returns 3 rows here. Page 2 of size 2 then starts at the third newest row, dated
		// 01-01.
		assertEquals(3, tx(() -> dao.findBaiduAppCommentList(app, 2, 1)).size());
		assertEquals("2026-01-01", day.format(tx(() -> dao.findBaiduAppCommentList(app, 2, 2)).get(0).getComment_date()));
	}

	@Test
	public void filtersCommentsByTypeStatusNameAndDate() throws Exception {
		long tools = insert("insert into t_app_type(parentId, typeName) values (0, '工具')");
		long weather = insert("insert into t_app_info(appCnName, apptype) values ('天气', ?)", tools);
		long map = app("地图", 0);
		comment(weather, "imei", "w1", '1', "2026-01-01");
		comment(weather, "imei", "w2", '2', "2026-01-05");
		comment(map, "imei", "m1", '1', "2026-01-03");

		assertEquals(3, tx(() -> dao.getAllAppCommentList1()).size());
		AppComment byType = filter();
		// Filtering by type id through AppType keeps both weather comments. Setting the type
		// number on AppInfo gives the same 2.
		byType.getAppInfo().getAppType().setId((int) tools);
		assertEquals(2, tx(() -> dao.getAllAppCommentList(byType)).size());
		assertEquals(2, (int) tx(() -> dao.countAppCommentRecords(byType)));
		assertEquals(2, tx(() -> dao.getAppCommentList(0, byType)).size());

		AppComment byTypeNumber = filter();
		byTypeNumber.getAppInfo().setType((int) tools);
		assertEquals(2, tx(() -> dao.getAppCommentList(0, byTypeNumber)).size());

		AppComment byStatusAndName = filter();
		// Status '2' together with the name fragment 天 leaves only w2.
		byStatusAndName.setComment_status('2');
		byStatusAndName.getAppInfo().setAppCnName("天");
		assertEquals(Arrays.asList("w2"), texts(tx(() -> dao.getAllAppCommentList(byStatusAndName))));
		assertEquals(1, (int) tx(() -> dao.countAppCommentRecords(byStatusAndName)));

		AppComment byDate = filter();
		// Status '0' does not filter by status here, because m1 has status '1'. The range 01-02 to
		// 01-04 keeps only the comment dated 01-03.
		byDate.setComment_status('0');
		byDate.setFrom_date(day.parse("2026-01-02"));
		byDate.setTo_date(day.parse("2026-01-04"));
		assertEquals(Arrays.asList("m1"), texts(tx(() -> dao.getAppCommentList(0, byDate))));
	}

	@Test
	public void filtersCommentsByDeviceTextAppAndExactName() throws Exception {
		long weather = app("天气", 0);
		long map = app("地图", 0);
		comment(weather, "imei1", "很好用", '1', "2026-01-01");
		comment(weather, "imei2", "不好用", '2', "2026-01-02");
		comment(map, "imei1", "很好", '1', "2026-01-03");

		AppComment byDevice = filter();
		byDevice.setUser_imei("imei1");
		// Filtering by IMEI keeps imei1's two comments, listed newest first: 很好 (01-03), then 很好用
		// (01-01).
		assertEquals(2, (int) tx(() -> dao.countAppCommentRecords1(byDevice)));
		assertEquals(Arrays.asList("很好", "很好用"), texts(tx(() -> dao.getAppCommentList1(0, byDevice))));

		AppComment byText = filter();
		// The text fragment 好用, limited to the weather app, matches both weather comments. Adding
		// status '2' narrows the list to 不好用.
		byText.setComment("好用");
		byText.getAppInfo().setId(weather);
		assertEquals(2, (int) tx(() -> dao.countAppCommentRecords1(byText)));
		byText.setComment_status('2');
		assertEquals(Arrays.asList("不好用"), texts(tx(() -> dao.getAppCommentList1(0, byText))));

		AppComment byName = filter();
		// Here the name must match whole: the fragment 地 finds nothing, while 地图 finds the map
		// comment.
		byName.getAppInfo().setAppCnName("地");
		assertEquals(0, (int) tx(() -> dao.countAppCommentRecords1(byName)));
		byName.getAppInfo().setAppCnName("地图");
		assertEquals(1, tx(() -> dao.getAppCommentList1(0, byName)).size());
	}

	@Test
	public void reviewsOneCommentAndListsItsRecords() throws Exception {
		// Admin user 2 exists before the reviews refer to it by id.
		insert("insert into t_bbk_admin_user(id) values (2)");
		long app = app("天气", 0);
		long hidden = comment(app, "imei", "广告", '1', "2026-01-01");
		long passed = comment(app, "imei", "好", '1', "2026-01-01");
		CommentReviewRecords hide = new CommentReviewRecords();
		hide.setAppComment(new AppComment());
		hide.getAppComment().setId(hidden);
		hide.setReviewStatus('3');
		hide.setReviewOpinion("广告");
		CommentReviewRecords pass = new CommentReviewRecords();
		pass.setAppComment(new AppComment());
		pass.getAppComment().setId(passed);

		// A record with review status '3' sets the comment to status 3 and stores its opinion. A
		// record with no status sets the comment to status 2. Both records store admin id 2.
		assertTrue(tx(() -> dao.updateForCommentReview(hide, 2)));
		assertTrue(tx(() -> dao.updateForCommentReview(pass, 2)));

		assertEquals("3", status(hidden));
		assertEquals("2", status(passed));
		List<CommentReviewRecords> records = tx(() -> dao.findCommentReviewRecord(hide.getAppComment()));
		assertEquals(1, records.size());
		assertEquals("广告", records.get(0).getReviewOpinion());
		assertEquals(2, jdbc.queryForObject("select admin_user_id from t_comment_review_records where comment_id = ?", Integer.class, passed).intValue());
	}

	@Test
	public void reviewsABatchOfComments() throws Exception {
		insert("insert into t_bbk_admin_user(id) values (2)");
		long app = app("天气", 0);
		long a = comment(app, "imei", "a", '1', "2026-01-01");
		long b = comment(app, "imei", "b", '1', "2026-01-01");
		long c = comment(app, "imei", "c", '1', "2026-01-01");
		CommentReviewRecords hide = new CommentReviewRecords();
		hide.setReviewStatus('3');
		hide.setReviewOpinion("违规");
		// In the batch form, every listed comment takes the record's outcome. Hide gives comments
		// a and b status 3, with stored review status "2" and opinion 违规. The empty record gives c
		// status 2, with review status "1" and no opinion.
		assertTrue(tx(() -> dao.updateForCommentReview(new Long[] { a, b }, hide, 2)));
		assertTrue(tx(() -> dao.updateForCommentReview(new Long[] { c }, new CommentReviewRecords(), 2)));

		assertEquals(Arrays.asList("3", "3", "2"), Arrays.asList(status(a), status(b), status(c)));
		List<Map<String, Object>> records = jdbc.queryForList("select reviewStatus, reviewOpinion from t_comment_review_records order by comment_id");
		assertEquals(Arrays.asList("2", "违规"), new ArrayList<Object>(records.get(0).values()));
		assertEquals(Arrays.asList("1", null), new ArrayList<Object>(records.get(2).values()));
	}

	@Test
	public void deletesCommentsAndTheirReviewRecords() throws Exception {
		long app = app("天气", 0);
		long a = comment(app, "imei", "a", '1', "2026-01-01");
		long b = comment(app, "imei", "b", '1', "2026-01-01");
		insert("insert into t_comment_review_records(comment_id, reviewStatus) values (?, '1'), (?, '1')", a, b);
		// Both deletions key on comment ids. Comment a and its record go, while b's record stays.
		assertTrue(tx(() -> dao.deleteAppCommentByID(new Long[] { a })));
		assertTrue(tx(() -> dao.deleteCommentReviewRecordByID(new Long[] { a })));
		assertEquals(1, count("t_app_comment"));
		assertEquals(b, (long) jdbc.queryForObject("select comment_id from t_comment_review_records", Long.class));
	}

	/**
	 * The app's filter_model holds the X7 model id in parentheses, so every saved comment is given
	 * the other model, X9. The blank entry is skipped and three rows are saved. The last row keeps
	 * the template time 12:00:00, and each earlier row is 99 seconds before the next. The totals
	 * become count 3, sum 12.0 and average 4.0, and score4 in the grade row becomes 3.
	 */
	@Test
	public void savesABatchOfCommentsSpreadBackInTime() throws Exception {
		long app = insert("insert into t_app_info(appCnName, appVersion, appVersionCode) values ('天气', '1.0', '10')");
		insert("insert into t_comment_grade(app_id) values (?)", app);
		long excluded = insert("insert into t_model(md_name) values ('X7')");
		insert("insert into t_model(md_name) values ('X9')");
		AppInfo info = new AppInfo();
		info.setId(app);
		info.setAppVersion("1.0");
		info.setAppVersionCode("10");
		info.setFilter_model("(" + excluded + ")");
		AppComment template = new AppComment();
		template.setScore(4.0f);
		template.setComment_date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-03-01 12:00:00"));

		assertTrue(tx(() -> dao.saveComments(info, template, new String[] { "好", "很好", "   ", "非常好" })));

		List<Map<String, Object>> rows = jdbc.queryForList("select comment, model, score, date_format(comment_date, '%H:%i:%s') t from t_app_comment order by id");
		assertEquals(Arrays.asList("好", "X9", 4.0f, "11:56:42"), new ArrayList<Object>(rows.get(0).values()));
		assertEquals(Arrays.asList("很好", "X9", 4.0f, "11:58:21"), new ArrayList<Object>(rows.get(1).values()));
		assertEquals(Arrays.asList("非常好", "X9", 4.0f, "12:00:00"), new ArrayList<Object>(rows.get(2).values()));
		Map<String, Object> totals = jdbc.queryForMap("select commentCount, commentSum, avgComment from t_app_info where id = ?", app);
		assertEquals(Arrays.asList(3, 12.0, 4.0), new ArrayList<Object>(totals.values()));
		assertEquals(3, (int) jdbc.queryForObject("select score4 from t_comment_grade where app_id = ?", Integer.class, app));

		// Without a score the batch throws, and no row of that batch stays.
		template.setScore(null);
		try {
			tx(() -> dao.saveComments(info, template, new String[] { "差" }));
			fail("a batch without a score was saved");
		} catch (RuntimeException expected) {
		}
		assertEquals(3, count("t_app_comment"));
	}
}
