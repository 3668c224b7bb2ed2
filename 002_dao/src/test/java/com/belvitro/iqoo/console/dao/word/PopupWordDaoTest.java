/*
 * Tests PopupWordDao on t_word_popup rows, which are keyed by id and carry a one-character type
 * and a word. The tests cover adding a word, deleting one or a list, and listing all words or one
 * type.
 */
package com.belvitro.iqoo.console.dao.word;

import static org.junit.Assert.assertEquals;

import com.belvitro.iqoo.console.dao.DaoTestSupport;

import java.util.Arrays;

import org.junit.Test;

public class PopupWordDaoTest extends DaoTestSupport {

	private final PopupWordDao dao = dao(PopupWordDao.class);

	@Test
	public void addsAWord() throws Exception {
		PopupWord word = new PopupWord();
		word.setType('1');
		word.setWord("天气");
		tx(() -> dao.addOne(word));
		assertEquals("天气", jdbc.queryForObject("select word from t_word_popup where type = '1'", String.class));
	}

	@Test
	public void deletesOneCountingRowsOrAList() throws Exception {
		jdbc.update("insert into t_word_popup(id, type, word) values (1, '1', 'a'), (2, '1', 'b'), (3, '2', 'c')");
		// deleteOne returns the number of rows removed: 1 the first time, then 0 for the id that
		// is already gone.
		assertEquals(1, (int) tx(() -> dao.deleteOne(1L)));
		assertEquals(0, (int) tx(() -> dao.deleteOne(1L)));
		tx(() -> dao.deleteAll(Arrays.asList(2L, 3L)));
		assertEquals(0, count("t_word_popup"));
	}

	@Test
	public void listsAllOrByType() throws Exception {
		jdbc.update("insert into t_word_popup(type, word) values ('1', 'a'), ('1', 'b'), ('2', 'c')");
		assertEquals(3, tx(() -> dao.list()).size());
		// list(null) behaves like list() and returns all three words, while list('2') returns only
		// type 2.
		assertEquals(3, tx(() -> dao.list(null)).size());
		assertEquals("c", tx(() -> dao.list('2')).get(0).getWord());
		assertEquals(2, tx(() -> dao.list('1')).size());
	}
}
