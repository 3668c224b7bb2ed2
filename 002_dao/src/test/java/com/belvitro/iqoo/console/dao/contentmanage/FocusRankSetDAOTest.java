/*
 * Tests FocusRankSetDAO, which schedules topics, ads and activities (types 1, 2 and 3) onto days
 * with a show order, then publishes the current day's schedule into t_focus_picture. The rank
 * helper inserts setup rows with operation type 1. range and page build the search filter and the
 * paging for searchFocusRankList and countFocusRank. The later tests cover scheduling over a date
 * range, deletion and updates from comma-separated strings, and publishing. The last two tests use
 * the real current date.
 */
package com.belvitro.iqoo.console.dao.contentmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.console.dao.DaoTestSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FocusRankSetDAOTest extends DaoTestSupport {

	private final FocusRankSetDAO dao = dao(FocusRankSetDAO.class);

	/**
	 * Returns the generated setup id. The delete and update tests pass it back as a string.
	 */
	private long rank(int type, long object, String day, int order) {
		return insert("insert into t_focus_rank_setup(type, object_id, valid_date, show_order, operation_type) values (?, ?, ?, ?, 1)",
				type, object, day, order);
	}

	private static FocusRank range(String from, String to) {
		FocusRank rank = new FocusRank();
		rank.setFromDate(from);
		rank.setToDate(to);
		return rank;
	}

	/**
	 * Builds a PageVO with a 1-based page number, as the paging assertions below show.
	 */
	private static PageVO page(int number, int size) {
		PageVO page = new PageVO();
		page.setCurrentPageNum(number);
		page.setNumPerPage(size);
		return page;
	}

	private List<Long> objects(List<FocusRank> ranks) {
		List<Long> objects = new ArrayList<Long>();
		for (FocusRank rank : ranks) {
			objects.add(rank.getObject_id());
		}
		return objects;
	}

	/**
	 * Names are looked up per type: topic_name for type 1, ad_name for type 2 and name for type 3.
	 * So the fragment 春 matches one row each for types 2 and 3.
	 */
	@Test
	public void searchesByDateRangeTypeObjectAndNameWithTheMatchingCount() throws Exception {
		long spring = insert("insert into t_topic_info(topic_name) values ('春节专题')");
		long summer = insert("insert into t_topic_info(topic_name) values ('夏日专题')");
		long ad = insert("insert into t_advertisement(ad_name) values ('春季广告')");
		long activity = insert("insert into t_activity_info(name) values ('春游活动')");
		rank(1, summer, "2026-01-02", 1);
		rank(1, spring, "2026-01-01", 1);
		rank(2, ad, "2026-01-02", 2);
		rank(3, activity, "2026-01-03", 1);
		rank(1, spring, "2026-01-05", 1);

		// The range is inclusive at both ends, so the row dated 01-05 falls outside it. Rows sort
		// by date. Within 01-02, summer (order 1) comes before ad (order 2), which gives spring,
		// summer, ad, activity.
		FocusRank all = range("2026-01-01", "2026-01-03");
		assertEquals(Arrays.asList(spring, summer, ad, activity), objects(tx(() -> dao.searchFocusRankList(all, page(1, 10)))));
		assertEquals(4, (int) tx(() -> dao.countFocusRank(all)));
		// Page 2 of size 2 holds the third and fourth of those four rows.
		assertEquals(Arrays.asList(ad, activity), objects(tx(() -> dao.searchFocusRankList(all, page(2, 2)))));

		// Type 1 with the fragment 春 keeps both spring rows, on 01-01 and 01-05, and drops summer.
		FocusRank topics = range("2026-01-01", "2026-01-05");
		topics.setType((short) 1);
		topics.setName("春");
		assertEquals(Arrays.asList(spring, spring), objects(tx(() -> dao.searchFocusRankList(topics, page(1, 10)))));
		assertEquals(2, (int) tx(() -> dao.countFocusRank(topics)));
		for (short type : new short[] { 2, 3 }) {
			FocusRank named = range("2026-01-01", "2026-01-05");
			named.setType(type);
			named.setName("春");
			assertEquals(1, (int) tx(() -> dao.countFocusRank(named)));
		}
		FocusRank byObject = range("2026-01-01", "2026-01-05");
		byObject.setObject_id(summer);
		assertEquals(Arrays.asList(summer), objects(tx(() -> dao.searchFocusRankList(byObject, page(1, 10)))));
		assertEquals(1, (int) tx(() -> dao.countFocusRank(byObject)));
	}

	/**
	 * Object 9 is already at order 4 on 02-01. On that day only 7 is added, at order 5, and 9 is
	 * not added a second time. On the empty day 02-02, both objects are added from order 1 in the
	 * array's order: 7 gets 1 and 9 gets 2.
	 */
	@Test
	public void schedulesObjectsOverADateRangeAfterEachDaysLastWithoutDuplicates() throws Exception {
		rank(1, 9, "2026-02-01", 4);
		FocusRank rank = range("2026-02-01", "2026-02-02");
		rank.setType((short) 1);
		assertTrue(tx(() -> dao.addFocusRank(new String[] { "7", "9" }, rank)));

		List<Map<String, Object>> rows = jdbc.queryForList("select valid_date, object_id, show_order from t_focus_rank_setup order by valid_date, show_order");
		assertEquals(4, rows.size());
		assertEquals(Arrays.asList("2026-02-01", 9L, 4), new ArrayList<Object>(rows.get(0).values()));
		assertEquals(Arrays.asList("2026-02-01", 7L, 5), new ArrayList<Object>(rows.get(1).values()));
		assertEquals(Arrays.asList("2026-02-02", 7L, 1), new ArrayList<Object>(rows.get(2).values()));
		assertEquals(Arrays.asList("2026-02-02", 9L, 2), new ArrayList<Object>(rows.get(3).values()));
	}

	@Test
	public void deletesScheduledRows() throws Exception {
		long first = rank(1, 7, "2026-02-01", 1);
		rank(1, 8, "2026-02-01", 2);
		assertTrue(tx(() -> dao.deleteFocusRank(new String[] { String.valueOf(first) })));
		assertEquals(1, count("t_focus_rank_setup"));
	}

	@Test
	public void updatesOrderAndOperationFromIdOrderOperation() throws Exception {
		long id = rank(1, 7, "2026-02-01", 1);
		// Each string is "id,order,operation". The first entry sets order 3 and operation 2. The
		// second entry has only two fields and leaves the row as the first entry set it, so the
		// order stays 3 rather than 9.
		assertTrue(tx(() -> dao.updateFocusRank(new String[] { id + ",3,2", id + ",9" })));
		Map<String, Object> row = jdbc.queryForMap("select show_order, operation_type, modify_date from t_focus_rank_setup");
		assertEquals(3, row.get("show_order"));
		assertEquals(2, ((Number) row.get("operation_type")).intValue());
		// The update also stamps modify_date, which is expected to read back as today's day.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), String.valueOf(row.get("modify_date")));
	}

	@Test
	public void publishesTodaysScheduleIntoTheFocusPictures() throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		String today = day.format(new Date());
		// Yesterday is taken as exactly 24 hours before now, in milliseconds.
		String yesterday = day.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
		long topic = insert("insert into t_topic_info(topic_name, topic_icon, app_count, app_id) values ('专题', 'topic.png', 3, 11)");
		long ad = insert("insert into t_advertisement(ad_name, app_count, app_id) values ('广告', 1, 12)");
		long phone = insert("insert into t_model_screen(type, value) values (1, 'phone2')");
		long pad = insert("insert into t_model_screen(type, value) values (2, 'phone2')");
		// The ad has one icon for a type 2 screen and one for a type 1 screen. The published
		// picture takes phone.png, which belongs to the type 1 screen.
		insert("insert into t_advertisement_icon(ad_id, screen_id, icon_url) values (?, ?, 'pad.png'), (?, ?, 'phone.png')", ad, pad, ad, phone);
		long activity = insert("insert into t_activity_info(name, img, app_count, app_id) values ('活动', 'activity.png', 2, 13)");
		rank(2, ad, today, 2);
		rank(1, topic, today, 1);
		rank(3, activity, today, 3);
		rank(1, 99, yesterday, 1);
		String pictures = "insert into t_focus_picture(name, type, object_id, show_order) values (?, 1, ?, ?)";
		insert(pictures, "yesterday's", 99, 1);
		insert(pictures, "kept", 50, 2);
		insert(pictures, "rescheduled", topic, 7);

		// Only today's three rows are published, in their show order. Each takes its name, image
		// and app_id from its source table. Afterwards the yesterday's and rescheduled pictures
		// are gone, and the kept picture follows the three at order 4.
		assertTrue(tx(() -> dao.updateFocusPicWithSetUp()));

		List<Map<String, Object>> shown = jdbc.queryForList("select name, img, app_id, show_order from t_focus_picture order by show_order");
		assertEquals(4, shown.size());
		assertEquals(Arrays.asList("专题", "topic.png", 11L, 1), new ArrayList<Object>(shown.get(0).values()));
		assertEquals(Arrays.asList("广告", "phone.png", 12L, 2), new ArrayList<Object>(shown.get(1).values()));
		assertEquals(Arrays.asList("活动", "activity.png", 13L, 3), new ArrayList<Object>(shown.get(2).values()));
		assertEquals(Arrays.asList("kept", null, null, 4), new ArrayList<Object>(shown.get(3).values()));
	}

	/**
	 * Returns false when no setup row is dated today, and leaves the existing pictures untouched.
	 */
	@Test
	public void publishesNothingWhenNothingIsScheduledToday() throws Exception {
		rank(1, 99, "2026-01-01", 1);
		insert("insert into t_focus_picture(name, type, object_id, show_order) values ('old', 1, 99, 1)");
		assertFalse(tx(() -> dao.updateFocusPicWithSetUp()));
		assertEquals("old", jdbc.queryForObject("select name from t_focus_picture", String.class));
	}
}
