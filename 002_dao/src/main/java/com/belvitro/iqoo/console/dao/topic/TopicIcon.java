package com.belvitro.iqoo.console.dao.topic;

/**
 * Topic management data; only the contracts name it.
 */
public class TopicIcon {
}
